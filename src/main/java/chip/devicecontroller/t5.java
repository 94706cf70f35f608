/*
 * Decodes one TLV array element by handing it to the static
 * ElectricalPowerMeasurementClusterMeasurementRangeStruct.decodeTlv and returning that result.
 */
package chip.devicecontroller;

public final class t5 implements ChipTLVType.ArrayDecodeMapMethod {
  public t5() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType element) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.decodeTlv(element);
  }

  public t5(int i) {}
}
