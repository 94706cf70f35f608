/*
 * Implements ChipTLVType.ArrayDecodeMapMethod. map hands the given TLV value to
 * ChipStructs.RvcCleanModeClusterModeTagStruct.decodeTlv and returns its result unchanged.
 */
package chip.devicecontroller;

public final class RvcCleanModeTagDecodeMapper implements ChipTLVType.ArrayDecodeMapMethod {
  public RvcCleanModeTagDecodeMapper() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType type) {
    return ChipStructs.RvcCleanModeClusterModeTagStruct.decodeTlv(type);
  }

  public RvcCleanModeTagDecodeMapper(int i) {}
}
