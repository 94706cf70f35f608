/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedPowerSourceClusterActiveBatFaultsAttributeCallback on each call, so
 * separate callers never share one callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedPowerSourceClusterActiveBatFaultsAttributeCallback instance.
 */
public final class u92 implements Supplier {
    public u92() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedPowerSourceClusterActiveBatFaultsAttributeCallback();
    }

    public u92(int i) {}
}
