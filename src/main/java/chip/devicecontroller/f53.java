/*
 * Supplier that returns a new DelegatedCharStringAttributeCallback on every get, so callers never
 * share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f53
implements Supplier {
    public f53() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
    }

    public f53(int n) {
    }
}
