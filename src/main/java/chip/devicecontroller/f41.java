/*
 * Supplier that returns a new DelegatedIntegerAttributeCallback on every get, so callers never
 * share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f41
implements Supplier {
    public f41() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public f41(int n) {
    }
}
