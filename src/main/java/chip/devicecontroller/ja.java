/*
 * Maps each TLV element through
 * ChipStructs.DemandResponseLoadControlClusterLoadControlEventTransitionStruct.decodeTlv and
 * returns that result as a plain Object for the caller.
 */
package chip.devicecontroller;

public final class ja implements ChipTLVType.ArrayDecodeMapMethod {
  public ja() {}

  public ja(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType type) {
    return ChipStructs.DemandResponseLoadControlClusterLoadControlEventTransitionStruct.decodeTlv(
        type);
  }
}
