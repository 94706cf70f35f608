/*
 * Builds a new ClusterInfoMapping.DelegatedThermostatClusterUnoccupiedSetbackAttributeCallback on
 * every get call, returned as Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ThermostatUnoccupiedSetbackCallbackSupplier implements Supplier {
    public ThermostatUnoccupiedSetbackCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedThermostatClusterUnoccupiedSetbackAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public ThermostatUnoccupiedSetbackCallbackSupplier(int i) {}
}
