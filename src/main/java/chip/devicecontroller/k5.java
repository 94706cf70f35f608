/*
 * Array encode mapper that casts each element to DoorLockClusterCredentialStruct and returns that
 * struct's own encodeTlv result as the element.
 */
package chip.devicecontroller;

public final class k5
    implements ChipTLVType.ArrayEncodeMapMethod {
  public k5() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object arrayElement) {
    return ((ChipStructs.DoorLockClusterCredentialStruct)arrayElement).encodeTlv();
  }

  public k5(int i) {}
}
