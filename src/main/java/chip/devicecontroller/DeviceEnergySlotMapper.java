/*
 * Adapts ChipStructs.DeviceEnergyManagementClusterSlotStruct.n to the Function interface. The
 * input is cast to Long first, so other argument types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class DeviceEnergySlotMapper implements Function {
    public DeviceEnergySlotMapper() {}

    public DeviceEnergySlotMapper(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ChipStructs.DeviceEnergyManagementClusterSlotStruct.n((Long) obj);
    }
}
