/*
 * Builds a new ClusterInfoMapping.DelegatedPowerSourceClusterEndpointListAttributeCallback on
 * every get call, returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class PowerSourceEndpointListCallbackSupplier implements Supplier {
    public PowerSourceEndpointListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedPowerSourceClusterEndpointListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public PowerSourceEndpointListCallbackSupplier(int i) {}
}
