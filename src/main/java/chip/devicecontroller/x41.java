/*
 * Supplies a fresh
 * ClusterInfoMapping.DelegatedPowerTopologyClusterGeneratedCommandListAttributeCallback on each
 * get call, so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class x41 implements Supplier {
    public x41() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedPowerTopologyClusterGeneratedCommandListAttributeCallback();
    }

    public x41(int i) {}
}
