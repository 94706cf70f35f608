/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, so no two
 * callers share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class wx1 implements Supplier {
    public wx1() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public wx1(int i) {}
}
