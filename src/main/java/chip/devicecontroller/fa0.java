/*
 * Supplier that returns a new DelegatedIntegerAttributeCallback on every get, so callers never
 * share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fa0
implements Supplier {
    public fa0() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public fa0(int n) {
    }
}
