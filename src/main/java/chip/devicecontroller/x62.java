/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, so no two
 * callers share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x62 implements Supplier {
    public x62() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public x62(int i) {}
}
