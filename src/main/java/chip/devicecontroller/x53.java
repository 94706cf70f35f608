/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, so no two
 * callers share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x53 implements Supplier {
    public x53() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public x53(int i) {}
}
