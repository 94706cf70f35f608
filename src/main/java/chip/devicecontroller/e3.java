/*
 * Serves as an array decode mapping that turns one TLV value into a
 * ThermostatClusterWeeklyScheduleTransitionStruct through that struct's decodeTlv.
 */
package chip.devicecontroller;

public final class e3 implements ChipTLVType.ArrayDecodeMapMethod {
  public e3() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType value){ return ChipStructs.ThermostatClusterWeeklyScheduleTransitionStruct.decodeTlv(value); }

  public e3(int variant) {}
}
