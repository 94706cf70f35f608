/*
 * Supplier whose get returns a newly built
 * ClusterInfoMapping.DelegatedActionsClusterAttributeListAttributeCallback on every call and never
 * reuses an earlier instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ActionsAttributeListSupplier implements Supplier {
    public ActionsAttributeListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedActionsClusterAttributeListAttributeCallback();
    }

    public ActionsAttributeListSupplier(int i) {}
}
