/*
 * Builds a new
 * ClusterInfoMapping.DelegatedDeviceEnergyManagementModeClusterAcceptedCommandListAttributeCallback
 * on every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class DeviceEnergyModeAcceptedCommandListCallbackSupplier implements Supplier {
    public DeviceEnergyModeAcceptedCommandListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedDeviceEnergyManagementModeClusterAcceptedCommandListAttributeCallback();
    }

    /**
     * The int argument is ignored entirely.
     */
    public DeviceEnergyModeAcceptedCommandListCallbackSupplier(int i) {}
}
