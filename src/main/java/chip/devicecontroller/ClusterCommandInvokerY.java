/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandY and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerY implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerY() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandY(cluster, callback, values);
    }

    public ClusterCommandInvokerY(int i) {}
}
