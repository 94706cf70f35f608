/*
 * Encodes one array element by casting it to DeviceEnergyManagementClusterConstraintsStruct and
 * returning its encodeTlv result; other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class t0 implements ChipTLVType.ArrayEncodeMapMethod {
  public t0() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object element) {
    return ((ChipStructs.DeviceEnergyManagementClusterConstraintsStruct) element).encodeTlv();
  }

  public t0(int i) {}
}
