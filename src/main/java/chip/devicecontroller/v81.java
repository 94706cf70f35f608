/*
 * Supplies a new
 * DelegatedNitrogenDioxideConcentrationMeasurementClusterMeasuredValueAttributeCallback on each
 * get call, never a shared instance; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class v81 implements Supplier {
    public v81() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterMeasuredValueAttributeCallback();
    }

    public v81(int i) {
    }
}
