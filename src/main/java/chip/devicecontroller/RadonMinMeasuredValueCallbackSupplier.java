/*
 * Builds a new
 * ClusterInfoMapping.DelegatedRadonConcentrationMeasurementClusterMinMeasuredValueAttributeCallback
 * on every get call, returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class RadonMinMeasuredValueCallbackSupplier implements Supplier {
    public RadonMinMeasuredValueCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedRadonConcentrationMeasurementClusterMinMeasuredValueAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public RadonMinMeasuredValueCallbackSupplier(int i) {}
}
