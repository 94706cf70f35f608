/*
 * Builds a new
 * ClusterInfoMapping.DelegatedBridgedDeviceBasicInformationClusterEventListAttributeCallback on
 * every get call, returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BridgedDeviceEventListCallbackSupplier implements Supplier {
    public BridgedDeviceEventListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedBridgedDeviceBasicInformationClusterEventListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public BridgedDeviceEventListCallbackSupplier(int i) {}
}
