/*
 * Supplies a fresh ClusterInfoMapping.DelegatedRvcRunModeClusterAttributeListAttributeCallback on
 * each get call, so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x72 implements Supplier {
    public x72() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedRvcRunModeClusterAttributeListAttributeCallback();
    }

    public x72(int i) {}
}
