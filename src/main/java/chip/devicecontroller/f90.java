/*
 * Supplier that returns a new
 * DelegatedTemperatureMeasurementClusterGeneratedCommandListAttributeCallback on every get, so
 * callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f90
implements Supplier {
    public f90() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedTemperatureMeasurementClusterGeneratedCommandListAttributeCallback();
    }

    public f90(int n) {
    }
}
