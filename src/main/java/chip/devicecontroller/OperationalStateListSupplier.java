/*
 * Supplies a new DelegatedOperationalStateClusterOperationalStateListAttributeCallback on every
 * get() call, so each caller receives its own callback, and the supplier holds no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OperationalStateListSupplier implements Supplier {
    public OperationalStateListSupplier() {}

    public OperationalStateListSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedOperationalStateClusterOperationalStateListAttributeCallback();
    }
}
