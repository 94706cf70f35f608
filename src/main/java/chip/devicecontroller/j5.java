/*
 * Maps each TLV element through ChipStructs.DoorLockClusterCredentialStruct.decodeTlv and returns
 * that result as a plain Object.
 */
package chip.devicecontroller;

public final class j5 implements ChipTLVType.ArrayDecodeMapMethod {
  public j5() {}

  public j5(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType type) {
    return ChipStructs.DoorLockClusterCredentialStruct.decodeTlv(type);
  }
}
