/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedThermostatUserInterfaceConfigurationClusterGeneratedCommandListAttributeCallback
 * on each call, so separate callers never share one returned callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedThermostatUserInterfaceConfigurationClusterGeneratedCommandListAttributeCallback instance.
 */
public final class u73 implements Supplier {
    public u73() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedThermostatUserInterfaceConfigurationClusterGeneratedCommandListAttributeCallback();
    }

    public u73(int i) {}
}
