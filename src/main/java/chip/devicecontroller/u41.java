/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedOvenModeClusterSupportedModesAttributeCallback on each call, so
 * separate callers never share a callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedOvenModeClusterSupportedModesAttributeCallback instance.
 */
public final class u41 implements Supplier {
    public u41() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedOvenModeClusterSupportedModesAttributeCallback();
    }

    public u41(int i) {}
}
