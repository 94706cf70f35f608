/*
 * Decodes one TLV array element by passing it to ChannelClusterProgramStruct.e and returning that
 * result unchanged as Object.
 */
package chip.devicecontroller;

public final class ChannelProgramStructDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public ChannelProgramStructDecoder() {}

  @Override
  public Object map(ChipTLVType.BaseTLVType tlv) {
    return ChipStructs.ChannelClusterProgramStruct.e(tlv);
  }

  public ChannelProgramStructDecoder(int i) {}
}
