/*
 * Encodes one array element to TLV by casting it to ChannelClusterAdditionalInfoStruct; any other
 * type throws ClassCastException.
 */
package chip.devicecontroller;

public final class g0 implements ChipTLVType.ArrayEncodeMapMethod {
  public g0() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object item) {
    return ((ChipStructs.ChannelClusterAdditionalInfoStruct) item).encodeTlv();
  }

  public g0(int i) {}
}
