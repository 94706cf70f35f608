/*
 * Supplier that returns a fresh
 * DelegatedRadonConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback on every get, so
 * no callback instance is shared between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fe3
implements Supplier {
    public fe3() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedRadonConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback();
    }

    public fe3(int n) {
    }
}
