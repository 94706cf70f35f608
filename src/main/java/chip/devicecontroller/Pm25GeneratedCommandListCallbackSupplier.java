/*
 * Builds a new
 * ClusterInfoMapping.DelegatedPm25ConcentrationMeasurementClusterGeneratedCommandListAttributeCallback
 * on every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class Pm25GeneratedCommandListCallbackSupplier implements Supplier {
    public Pm25GeneratedCommandListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedPm25ConcentrationMeasurementClusterGeneratedCommandListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public Pm25GeneratedCommandListCallbackSupplier(int i) {}
}
