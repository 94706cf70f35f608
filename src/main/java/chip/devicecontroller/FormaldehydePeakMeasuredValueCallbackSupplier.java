package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new formaldehyde concentration peak measured value attribute callback. Closes over nothing.
 */
public final class FormaldehydePeakMeasuredValueCallbackSupplier implements Supplier {
    public FormaldehydePeakMeasuredValueCallbackSupplier() {}

    @Override
    public final Object get() {
        // Returns a new object on each call, so no callback instance is ever shared between two
        // separate callers.
        return new ClusterInfoMapping.DelegatedFormaldehydeConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback();
    }

    public FormaldehydePeakMeasuredValueCallbackSupplier(int i) {}
}
