/*
 * Supplies a new DelegatedThreadNetworkDiagnosticsClusterChannelPage0MaskAttributeCallback, typed
 * as the ThreadNetworkDiagnosticsCluster ChannelPage0Mask callback interface, on every get call,
 * so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yw0 implements Supplier<ChipClusters.ThreadNetworkDiagnosticsCluster.ChannelPage0MaskAttributeCallback> {
    public yw0() {}

    public yw0(int i) {}

    @Override
    public final ChipClusters.ThreadNetworkDiagnosticsCluster.ChannelPage0MaskAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedThreadNetworkDiagnosticsClusterChannelPage0MaskAttributeCallback();
    }
}
