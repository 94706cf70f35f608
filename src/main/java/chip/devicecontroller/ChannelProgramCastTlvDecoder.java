/*
 * Decodes one array element for ChipTLVType.ArrayDecodeMapMethod. The TLV item is passed unchanged
 * to ChipStructs.ChannelClusterProgramCastStruct.decodeTlv, and that call's result is returned.
 */
package chip.devicecontroller;

public final class ChannelProgramCastTlvDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public ChannelProgramCastTlvDecoder() {}

  public ChannelProgramCastTlvDecoder(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType item) {
    return ChipStructs.ChannelClusterProgramCastStruct.decodeTlv(item);
  }
}
