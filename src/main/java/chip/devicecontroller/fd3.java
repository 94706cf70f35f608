/*
 * Supplier that creates a separate DelegatedIntegerAttributeCallback on every get call, so callers
 * never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fd3
implements Supplier {
    public fd3() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public fd3(int n) {
    }
}
