/*
 * Supplier that returns a new DelegatedIntegerAttributeCallback on every get, so callers never
 * share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fc0
implements Supplier {
    public fc0() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public fc0(int n) {
    }
}
