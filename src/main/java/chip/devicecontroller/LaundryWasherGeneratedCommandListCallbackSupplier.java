/*
 * Builds a new
 * ClusterInfoMapping.DelegatedLaundryWasherControlsClusterGeneratedCommandListAttributeCallback on
 * every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LaundryWasherGeneratedCommandListCallbackSupplier implements Supplier {
    public LaundryWasherGeneratedCommandListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedLaundryWasherControlsClusterGeneratedCommandListAttributeCallback();
    }

    /**
     * The int argument is ignored entirely.
     */
    public LaundryWasherGeneratedCommandListCallbackSupplier(int i) {}
}
