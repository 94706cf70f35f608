/*
 * Encodes one array element by casting it to ChannelClusterChannelInfoStruct and returning its
 * encodeTlv() result; other element types throw ClassCastException.
 */
package chip.devicecontroller;

public final class ChannelInfoStructEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public ChannelInfoStructEncoder() {}

  public ChannelInfoStructEncoder(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ((ChipStructs.ChannelClusterChannelInfoStruct) obj).encodeTlv();
  }
}
