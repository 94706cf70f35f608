package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new demand response load control events attribute callback. Closes over nothing.
 */
public final class DemandResponseLoadControlEventsCallbackSupplier implements Supplier {
    public DemandResponseLoadControlEventsCallbackSupplier() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never return the same instance.
        return new ClusterInfoMapping.DelegatedDemandResponseLoadControlClusterEventsAttributeCallback();
    }

    public DemandResponseLoadControlEventsCallbackSupplier(int i) {}
}
