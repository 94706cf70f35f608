package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new DelegatedProxyDiscoveryClusterAttributeListAttributeCallback on
 * every get, so callers never share one instance.
 */
public final class f81
implements Supplier {
    public f81() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedProxyDiscoveryClusterAttributeListAttributeCallback();
    }

    public f81(int n) {
    }
}
