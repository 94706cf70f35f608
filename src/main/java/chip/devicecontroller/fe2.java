/*
 * Supplier that creates a separate DelegatedIntegerAttributeCallback on every get call, so callers
 * never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fe2
implements Supplier {
    public fe2() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public fe2(int n) {
    }
}
