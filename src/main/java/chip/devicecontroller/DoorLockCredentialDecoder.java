package chip.devicecontroller;

public final class DoorLockCredentialDecoder
    implements ChipTLVType.ArrayDecodeMapMethod {
  public DoorLockCredentialDecoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object map(ChipTLVType.BaseTLVType value) {
    // No state is held, so one instance can map every array element.
    return ChipStructs.DoorLockClusterCredentialStruct.decodeTlv(value);
  }

  public DoorLockCredentialDecoder(int i) {}
}
