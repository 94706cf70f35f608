/*
 * Supplies a fresh
 * ClusterInfoMapping.DelegatedApplicationBasicClusterAttributeListAttributeCallback on each get
 * call, so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x52 implements Supplier {
    public x52() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedApplicationBasicClusterAttributeListAttributeCallback();
    }

    public x52(int i) {}
}
