/*
 * Supplies a new DelegatedLaundryDryerControlsClusterGeneratedCommandListAttributeCallback on
 * every get() call, so no two callers share one callback instance, and the supplier itself keeps
 * no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LaundryDryerControlsGeneratedCommandListSupplier implements Supplier {
    public LaundryDryerControlsGeneratedCommandListSupplier() {}

    public LaundryDryerControlsGeneratedCommandListSupplier(int i) {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLaundryDryerControlsClusterGeneratedCommandListAttributeCallback();
    }
}
