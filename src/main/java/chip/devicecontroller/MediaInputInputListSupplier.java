/*
 * Supplier whose get creates a new
 * ClusterInfoMapping.DelegatedMediaInputClusterInputListAttributeCallback on each call and keeps
 * no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MediaInputInputListSupplier implements Supplier {
    public MediaInputInputListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedMediaInputClusterInputListAttributeCallback();
    }

    public MediaInputInputListSupplier(int i) {}
}
