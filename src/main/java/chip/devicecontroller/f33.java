/*
 * Supplier that returns a fresh
 * DelegatedOvenCavityOperationalStateClusterGeneratedCommandListAttributeCallback on every get, so
 * no callback instance is shared between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f33
implements Supplier {
    public f33() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterGeneratedCommandListAttributeCallback();
    }

    public f33(int n) {
    }
}
