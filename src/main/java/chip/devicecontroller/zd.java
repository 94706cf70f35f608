/*
 * Decodes a TLV value into a MessagesClusterMessageResponseOptionStruct by delegating to its
 * static decodeTlv; the int constructor ignores its argument.
 */
package chip.devicecontroller;

public final class zd implements ChipTLVType.ArrayDecodeMapMethod {
  public zd() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType type) {
    return ChipStructs.MessagesClusterMessageResponseOptionStruct.decodeTlv(type);
  }

  public zd(int i) {}
}
