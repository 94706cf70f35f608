/*
 * Supplier whose get returns a new
 * ClusterInfoMapping.DelegatedRvcCleanModeClusterAttributeListAttributeCallback on each call and
 * keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class RvcCleanModeAttributeListSupplier implements Supplier {
    public RvcCleanModeAttributeListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedRvcCleanModeClusterAttributeListAttributeCallback();
    }

    public RvcCleanModeAttributeListSupplier(int i) {}
}
