/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedScenesManagementClusterAttributeListAttributeCallback on each call,
 * so separate callers never share one callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedScenesManagementClusterAttributeListAttributeCallback instance.
 */
public final class uc0 implements Supplier {
    public uc0() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedScenesManagementClusterAttributeListAttributeCallback();
    }

    public uc0(int i) {}
}
