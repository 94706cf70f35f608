/*
 * Supplier whose get creates a fresh
 * ClusterInfoMapping.DelegatedCarbonMonoxideConcentrationMeasurementClusterEventListAttributeCallback
 * on each call, so no two calls hand back the same callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CarbonMonoxideEventListSupplier implements Supplier {
    public CarbonMonoxideEventListSupplier() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedCarbonMonoxideConcentrationMeasurementClusterEventListAttributeCallback();
    }

    public CarbonMonoxideEventListSupplier(int i) {}
}
