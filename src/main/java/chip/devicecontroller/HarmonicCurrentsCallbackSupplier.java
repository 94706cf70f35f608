package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new electrical power measurement harmonic currents attribute callback. Closes over nothing.
 */
public final class HarmonicCurrentsCallbackSupplier implements Supplier {
    public HarmonicCurrentsCallbackSupplier() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is shared between callers.
        return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterHarmonicCurrentsAttributeCallback();
    }

    public HarmonicCurrentsCallbackSupplier(int i) {}
}
