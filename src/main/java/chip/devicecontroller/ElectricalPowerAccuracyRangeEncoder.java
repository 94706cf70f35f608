/*
 * Maps one array element to TLV by casting it to the accuracy range struct and calling encodeTlv;
 * a null element throws NullPointerException.
 */
package chip.devicecontroller;

final public class ElectricalPowerAccuracyRangeEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public ElectricalPowerAccuracyRangeEncoder() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object input) {
    return ((ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct) input).encodeTlv();
  }

  public ElectricalPowerAccuracyRangeEncoder(int i) {}
}
