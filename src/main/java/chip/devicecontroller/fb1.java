/*
 * Supplier that creates a separate DelegatedIntegerAttributeCallback on every get call, so callers
 * never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fb1
implements Supplier {
    public fb1() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public fb1(int n) {
    }
}
