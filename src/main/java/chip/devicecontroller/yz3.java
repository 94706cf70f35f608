/*
 * Supplies a new DelegatedWiFiNetworkDiagnosticsClusterPacketMulticastTxCountAttributeCallback,
 * typed as the WiFiNetworkDiagnosticsCluster PacketMulticastTxCount callback interface, on every
 * get call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yz3 implements Supplier<ChipClusters.WiFiNetworkDiagnosticsCluster.PacketMulticastTxCountAttributeCallback> {
    public yz3() {}

    public yz3(int i) {}

    @Override
    public final ChipClusters.WiFiNetworkDiagnosticsCluster.PacketMulticastTxCountAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedWiFiNetworkDiagnosticsClusterPacketMulticastTxCountAttributeCallback();
    }
}
