/*
 * Supplier that returns a new DelegatedLongAttributeCallback on every get, so callers never share
 * one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class f43
implements Supplier {
    public f43() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public f43(int n) {
    }
}
