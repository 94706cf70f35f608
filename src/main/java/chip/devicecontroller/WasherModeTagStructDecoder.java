/*
 * Decodes one TLV array element into a LaundryWasherModeClusterModeTagStruct by calling that
 * struct's decodeTlv and returning the result.
 */
package chip.devicecontroller;

public final class WasherModeTagStructDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public WasherModeTagStructDecoder() {}

  @Override
  public final Object map(
      ChipTLVType.BaseTLVType baseTLVType) {
    return ChipStructs.LaundryWasherModeClusterModeTagStruct.decodeTlv(baseTLVType);
  }

  public WasherModeTagStructDecoder(int i) {}
}
