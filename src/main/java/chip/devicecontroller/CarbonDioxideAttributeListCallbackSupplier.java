/*
 * Builds a new
 * ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterAttributeListAttributeCallback
 * on every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CarbonDioxideAttributeListCallbackSupplier implements Supplier {
    public CarbonDioxideAttributeListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterAttributeListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public CarbonDioxideAttributeListCallbackSupplier(int i) {}
}
