/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, so no two
 * callers share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class wu0 implements Supplier {
    public wu0() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public wu0(int i) {}
}
