package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new electrical power measurement ranges attribute callback. Closes over nothing.
 */
public final class PowerRangesCallbackSupplier implements Supplier {
    public PowerRangesCallbackSupplier() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never return the same instance.
        return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterRangesAttributeCallback();
    }

    public PowerRangesCallbackSupplier(int i) {}
}
