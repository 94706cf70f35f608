/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, so no two
 * callers share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class wz3 implements Supplier {
    public wz3() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }

    public wz3(int i) {}
}
