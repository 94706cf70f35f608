/*
 * Builds a new ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterBssidAttributeCallback on
 * every get call, returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class WiFiBssidCallbackSupplier implements Supplier {
    public WiFiBssidCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterBssidAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public WiFiBssidCallbackSupplier(int i) {}
}
