package chip.devicecontroller;

/**
 * TLV array-encode mapper that casts each element to MessagesClusterMessageResponseOptionStruct
 * and returns that struct's own encodeTlv result.
 */
public final class yd implements ChipTLVType.ArrayEncodeMapMethod {
  public yd() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ((ChipStructs.MessagesClusterMessageResponseOptionStruct) obj).encodeTlv();
  }

  public yd(int i) {}
}
