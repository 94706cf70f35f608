/*
 * Supplier that returns a fresh
 * DelegatedValveConfigurationAndControlClusterGeneratedCommandListAttributeCallback on every get,
 * so no callback instance is shared between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fc3
implements Supplier {
    public fc3() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterGeneratedCommandListAttributeCallback();
    }

    public fc3(int n) {
    }
}
