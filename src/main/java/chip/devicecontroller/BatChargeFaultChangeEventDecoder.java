/*
 * Turns one TLV array element into a PowerSourceClusterBatChargeFaultChangeEvent value by passing
 * it to that class's c method and returning the result.
 */
package chip.devicecontroller;

public final class BatChargeFaultChangeEventDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public BatChargeFaultChangeEventDecoder() {}

  @Override
  public final Object map(
      ChipTLVType.BaseTLVType baseTLVType) {
    return ChipEventStructs.PowerSourceClusterBatChargeFaultChangeEvent.c(baseTLVType);
  }

  public BatChargeFaultChangeEventDecoder(int i) {}
}
