package chip.devicecontroller;

/**
 * TLV array-decode mapper that turns each element into a DeviceEnergyManagementClusterSlotStruct
 * through that struct's static decodeTlv.
 */
public final class ya implements ChipTLVType.ArrayDecodeMapMethod {
  public ya() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.decodeTlv(baseTLVType);
  }

  public ya(int i) {}
}
