/*
 * Encodes one list element by casting it to ChannelClusterProgramCastStruct and returning that
 * struct's own encodeTlv result.
 */
package chip.devicecontroller;

public final class m9 implements ChipTLVType.ArrayEncodeMapMethod {
  public m9() {}

  @Override
  public final ChipTLVType.BaseTLVType map(final Object arg) {
    return ((ChipStructs.ChannelClusterProgramCastStruct) arg).encodeTlv();
  }

  public m9(int i) {}
}
