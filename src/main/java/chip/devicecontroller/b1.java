/*
 * Array decode mapper that turns one TLV value into a DoorLockClusterCredentialStruct through that
 * struct's decodeTlv.
 */
package chip.devicecontroller;

public final class b1 implements ChipTLVType.ArrayDecodeMapMethod {
  public b1() {}

  public b1(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType tlv) {
    return ChipStructs.DoorLockClusterCredentialStruct.decodeTlv(tlv);
  }
}
