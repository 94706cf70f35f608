/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandK and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerK implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerK() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandK(cluster, callback, values);
    }

    public ClusterCommandInvokerK(int i) {}
}
