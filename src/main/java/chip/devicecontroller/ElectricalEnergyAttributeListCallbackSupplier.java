/*
 * Builds a new
 * ClusterInfoMapping.DelegatedElectricalEnergyMeasurementClusterAttributeListAttributeCallback on
 * every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ElectricalEnergyAttributeListCallbackSupplier implements Supplier {
    public ElectricalEnergyAttributeListCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedElectricalEnergyMeasurementClusterAttributeListAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public ElectricalEnergyAttributeListCallbackSupplier(int i) {}
}
