/*
 * Supplier that returns a new DelegatedPowerTopologyClusterAvailableEndpointsAttributeCallback on
 * every get, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f31
implements Supplier {
    public f31() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedPowerTopologyClusterAvailableEndpointsAttributeCallback();
    }

    public f31(int n) {
    }
}
