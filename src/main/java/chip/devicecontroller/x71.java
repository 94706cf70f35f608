/*
 * Supplies a fresh
 * ClusterInfoMapping.DelegatedTimeSynchronizationClusterDSTOffsetAttributeCallback on each get
 * call, so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x71 implements Supplier {
    public x71() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedTimeSynchronizationClusterDSTOffsetAttributeCallback();
    }

    public x71(int i) {}
}
