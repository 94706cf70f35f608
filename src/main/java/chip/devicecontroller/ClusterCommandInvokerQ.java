/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandQ and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerQ implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerQ() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandQ(cluster, callback, values);
    }

    public ClusterCommandInvokerQ(int i) {}
}
