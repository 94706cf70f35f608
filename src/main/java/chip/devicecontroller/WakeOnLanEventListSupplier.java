/*
 * Supplies a new DelegatedWakeOnLanClusterEventListAttributeCallback on every get() call, so each
 * caller receives its own callback, and no state is held.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class WakeOnLanEventListSupplier implements Supplier {
    public WakeOnLanEventListSupplier() {}

    public WakeOnLanEventListSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedWakeOnLanClusterEventListAttributeCallback();
    }
}
