/*
 * Supplies a fresh
 * ClusterInfoMapping.DelegatedDescriptorClusterAcceptedCommandListAttributeCallback on each get
 * call, so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ww2 implements Supplier {
    public ww2() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedDescriptorClusterAcceptedCommandListAttributeCallback();
    }

    public ww2(int i) {}
}
