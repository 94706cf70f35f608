/*
 * Encodes one array element to TLV by casting it to
 * ElectricalPowerMeasurementClusterMeasurementRangeStruct and returning its encodeTlv result. A
 * null element throws NullPointerException.
 */
package chip.devicecontroller;

public final class MeasurementRangeStructEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public MeasurementRangeStructEncoder() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ((ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct) obj).encodeTlv();
  }

  public MeasurementRangeStructEncoder(int i) {}
}
