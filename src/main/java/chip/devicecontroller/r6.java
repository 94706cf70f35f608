/*
 * Decodes one array element by passing the TLV value to
 * ChipEventStructs.PowerSourceClusterBatChargeFaultChangeEvent.d and returning its result
 * unchanged.
 */
package chip.devicecontroller;

public final class r6 implements ChipTLVType.ArrayDecodeMapMethod {
  public r6() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType object) {
    return ChipEventStructs.PowerSourceClusterBatChargeFaultChangeEvent.d(object);
  }

  public r6(int i) {}
}
