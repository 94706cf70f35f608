/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandX and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerX implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerX() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandX(cluster, callback, values);
    }

    public ClusterCommandInvokerX(int i) {}
}
