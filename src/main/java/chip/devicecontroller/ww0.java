/*
 * Supplies a fresh
 * ClusterInfoMapping.DelegatedThreadNetworkDiagnosticsClusterDelayAttributeCallback on each get
 * call, so callers never receive a shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ww0 implements Supplier {
    public ww0() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new ClusterInfoMapping.DelegatedThreadNetworkDiagnosticsClusterDelayAttributeCallback();
    }

    public ww0(int i) {}
}
