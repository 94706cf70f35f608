/*
 * Maps one value, cast to ChannelClusterProgramCategoryStruct, to its TLV encoding; a value of
 * another type throws ClassCastException.
 */
package chip.devicecontroller;

public final class i9
    implements ChipTLVType.ArrayEncodeMapMethod {
  public i9() {}

  // The int argument is unused.
  public i9(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return ((ChipStructs.ChannelClusterProgramCategoryStruct) value).encodeTlv();
  }
}
