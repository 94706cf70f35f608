/*
 * Decodes one TLV value into a DeviceEnergyManagementClusterCostStruct through its decodeTlv
 * method, returning it as a plain Object.
 */
package chip.devicecontroller;

public final class ib implements
      ChipTLVType.ArrayDecodeMapMethod {
    public ib() {}

    // The int argument is unused.
    public ib(int i) {}

    @Override
    public final Object map(ChipTLVType.BaseTLVType type) {
      return ChipStructs.DeviceEnergyManagementClusterCostStruct.decodeTlv(type);
    }
}
