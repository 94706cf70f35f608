package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new thermostat outdoor temperature attribute callback. Closes over nothing.
 */
public final class OutdoorTemperatureCallbackSupplier implements Supplier {
    public OutdoorTemperatureCallbackSupplier() {}

    @Override
    public final Object get() {
        // Every call builds a new callback, so two get calls never return the same instance.
        return new ClusterInfoMapping.DelegatedThermostatClusterOutdoorTemperatureAttributeCallback();
    }

    public OutdoorTemperatureCallbackSupplier(int i) {}
}
