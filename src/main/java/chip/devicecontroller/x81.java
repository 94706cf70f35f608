/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, so no two
 * callers share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x81 implements Supplier {
    public x81() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }

    public x81(int i) {}
}
