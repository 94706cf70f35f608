/*
 * Supplier that returns a fresh
 * DelegatedCarbonDioxideConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback on
 * every get, so no callback instance is shared between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fb0
implements Supplier {
    public fb0() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback();
    }

    public fb0(int n) {
    }
}
