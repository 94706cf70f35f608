/*
 * Encodes one array element as TLV by casting it to DeviceEnergyManagementClusterSlotStruct and
 * calling its encodeTlv.
 */
package chip.devicecontroller;

public final class bb implements ChipTLVType.ArrayEncodeMapMethod {
  public bb() {}

  public bb(int i) {}

  @Override
  public ChipTLVType.BaseTLVType map(Object struct) {
    return ((ChipStructs.DeviceEnergyManagementClusterSlotStruct)struct).encodeTlv();
  }
}
