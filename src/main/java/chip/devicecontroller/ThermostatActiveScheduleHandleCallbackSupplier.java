/*
 * Builds a new ClusterInfoMapping.DelegatedThermostatClusterActiveScheduleHandleAttributeCallback
 * on every get call, returned as Object through the raw Supplier interface.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ThermostatActiveScheduleHandleCallbackSupplier implements Supplier {
    public ThermostatActiveScheduleHandleCallbackSupplier() {}

    @Override
    public Object get() {
        return new ClusterInfoMapping.DelegatedThermostatClusterActiveScheduleHandleAttributeCallback();
    }

    /**
     * The int argument is ignored.
     */
    public ThermostatActiveScheduleHandleCallbackSupplier(int i) {}
}
