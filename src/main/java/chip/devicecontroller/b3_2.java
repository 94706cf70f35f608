/*
 * Array encode mapper that casts the value to ThermostatClusterWeeklyScheduleTransitionStruct and
 * returns its encodeTlv result; other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class b3_2 implements ChipTLVType.ArrayEncodeMapMethod {
  public b3_2() {}

  public b3_2(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return
        ((ChipStructs.ThermostatClusterWeeklyScheduleTransitionStruct) value).encodeTlv();
  }
}
