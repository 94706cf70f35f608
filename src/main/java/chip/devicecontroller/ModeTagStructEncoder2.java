/*
 * Encodes one array element by casting it to DeviceEnergyManagementModeClusterModeTagStruct and
 * returning its encodeTlv result.
 */
package chip.devicecontroller;

public final class ModeTagStructEncoder2 implements ChipTLVType.ArrayEncodeMapMethod {
  public ModeTagStructEncoder2() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ((ChipStructs.DeviceEnergyManagementModeClusterModeTagStruct) obj).encodeTlv();
  }

  public ModeTagStructEncoder2(int i) {}
}
