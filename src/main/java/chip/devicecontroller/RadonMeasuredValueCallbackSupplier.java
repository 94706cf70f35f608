package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new radon concentration measured value attribute callback. Closes over nothing.
 */
public final class RadonMeasuredValueCallbackSupplier implements Supplier {
    public RadonMeasuredValueCallbackSupplier() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never return the same instance.
        return new ClusterInfoMapping.DelegatedRadonConcentrationMeasurementClusterMeasuredValueAttributeCallback();
    }

    public RadonMeasuredValueCallbackSupplier(int i) {}
}
