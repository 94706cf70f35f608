package chip.devicecontroller;

/**
 * Maps each TLV array element by handing it to
 * DeviceEnergyManagementModeClusterModeTagStruct.decodeTlv and returning that result as is.
 */
public final class rb implements ChipTLVType.ArrayDecodeMapMethod {
  public rb() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType object) {
    return ChipStructs.DeviceEnergyManagementModeClusterModeTagStruct.decodeTlv(object);
  }

  public rb(int i) {}
}
