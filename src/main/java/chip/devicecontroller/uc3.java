/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterAutoCloseTimeAttributeCallback on
 * each call, so separate callers never share one returned callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedValveConfigurationAndControlClusterAutoCloseTimeAttributeCallback instance.
 */
public final class uc3 implements Supplier {
    public uc3() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterAutoCloseTimeAttributeCallback();
    }

    public uc3(int i) {}
}
