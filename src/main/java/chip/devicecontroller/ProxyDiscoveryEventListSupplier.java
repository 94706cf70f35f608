/*
 * Supplies a new DelegatedProxyDiscoveryClusterEventListAttributeCallback on every get() call, so
 * each caller receives its own callback, and the supplier holds no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ProxyDiscoveryEventListSupplier implements Supplier {
    public ProxyDiscoveryEventListSupplier() {}

    public ProxyDiscoveryEventListSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedProxyDiscoveryClusterEventListAttributeCallback();
    }
}
