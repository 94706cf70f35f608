/*
 * Encodes one array element as TLV by casting it to ThermostatClusterScheduleTransitionStruct and
 * calling its encodeTlv.
 */
package chip.devicecontroller;

public final class bg implements ChipTLVType.ArrayEncodeMapMethod {
  public bg() {}

  public bg(int i) {}

  @Override
  public ChipTLVType.BaseTLVType map(Object struct) {
    return ((ChipStructs.ThermostatClusterScheduleTransitionStruct)struct).encodeTlv();
  }
}
