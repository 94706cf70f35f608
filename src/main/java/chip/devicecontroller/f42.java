/*
 * Supplier that creates a separate DelegatedIntegerAttributeCallback on every get call, so callers
 * never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f42
implements Supplier {
    public f42() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public f42(int n) {
    }
}
