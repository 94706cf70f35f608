/*
 * Supplies a new ClusterInfoMapping.DelegatedBooleanAttributeCallback on every get call, so no two
 * callers share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x82 implements Supplier {
    public x82() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
    }

    public x82(int i) {}
}
