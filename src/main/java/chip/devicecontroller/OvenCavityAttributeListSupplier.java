/*
 * Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterAttributeListAttributeCallback on
 * each call, so repeated calls never return the same object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OvenCavityAttributeListSupplier implements Supplier {
    public OvenCavityAttributeListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterAttributeListAttributeCallback();
    }

    public OvenCavityAttributeListSupplier(int i) {}
}
