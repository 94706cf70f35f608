/*
 * Maps each TLV element through ChipStructs.ChannelClusterProgramStruct.decodeTlv and returns that
 * result as a plain Object.
 */
package chip.devicecontroller;

public final class j0_2 implements ChipTLVType.ArrayDecodeMapMethod {
  public j0_2() {}

  public j0_2(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType type) {
    return ChipStructs.ChannelClusterProgramStruct.decodeTlv(type);
  }
}
