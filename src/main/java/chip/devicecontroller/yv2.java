/*
 * Supplies a new DelegatedHepaFilterMonitoringClusterAcceptedCommandListAttributeCallback, typed
 * as the HepaFilterMonitoringCluster accepted-command-list callback interface, on every get call,
 * so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yv2 implements Supplier<ChipClusters.HepaFilterMonitoringCluster.AcceptedCommandListAttributeCallback> {
    public yv2() {}

    public yv2(int i) {}

    @Override
    public final ChipClusters.HepaFilterMonitoringCluster.AcceptedCommandListAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedHepaFilterMonitoringClusterAcceptedCommandListAttributeCallback();
    }
}
