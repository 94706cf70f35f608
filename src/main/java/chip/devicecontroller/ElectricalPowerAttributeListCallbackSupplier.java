/*
 * Builds a new
 * ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterAttributeListAttributeCallback on
 * every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ElectricalPowerAttributeListCallbackSupplier implements Supplier {
    public ElectricalPowerAttributeListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterAttributeListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public ElectricalPowerAttributeListCallbackSupplier(int i) {}
}
