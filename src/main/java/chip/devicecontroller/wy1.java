/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, so no two
 * callers share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class wy1 implements Supplier {
    public wy1() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public wy1(int i) {}
}
