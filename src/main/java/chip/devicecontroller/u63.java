/*
 * Stateless Supplier whose get builds a new
 * ClusterInfoMapping.DelegatedEthernetNetworkDiagnosticsClusterFullDuplexAttributeCallback on each
 * call, so separate callers never share one callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Creates a new DelegatedEthernetNetworkDiagnosticsClusterFullDuplexAttributeCallback instance.
 */
public final class u63 implements Supplier {
    public u63() {}

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedEthernetNetworkDiagnosticsClusterFullDuplexAttributeCallback();
    }

    public u63(int i) {}
}
