/*
 * Supplies a new DelegatedThreadNetworkDiagnosticsClusterChannelAttributeCallback, typed as the
 * ThreadNetworkDiagnosticsCluster Channel callback interface, on every get call, so each call
 * yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yx0 implements Supplier<ChipClusters.ThreadNetworkDiagnosticsCluster.ChannelAttributeCallback> {
    public yx0() {}

    public yx0(int i) {}

    @Override
    public final ChipClusters.ThreadNetworkDiagnosticsCluster.ChannelAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedThreadNetworkDiagnosticsClusterChannelAttributeCallback();
    }
}
