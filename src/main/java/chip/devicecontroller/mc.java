/*
 * Decodes one TLV array element into an
 * ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct through that struct's
 * decodeTlv, returning the decoded object.
 */
package chip.devicecontroller;

public final class mc implements ChipTLVType.ArrayDecodeMapMethod {
  public mc() {}

  @Override
  public final Object map(final ChipTLVType.BaseTLVType arg) {
    return ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.decodeTlv(arg);
  }

  public mc(int i) {}
}
