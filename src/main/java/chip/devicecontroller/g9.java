/*
 * Maps a TLV value to a ChannelClusterProgramCastStruct by calling that struct's static decodeTlv.
 */
package chip.devicecontroller;

public final class g9
    implements
      ChipTLVType.ArrayDecodeMapMethod {
  public g9() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType arg) {
    return ChipStructs.ChannelClusterProgramCastStruct.decodeTlv(arg);
  }

  public g9(int i) {}
}
