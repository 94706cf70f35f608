/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandU and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerU implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerU() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandU(cluster, callback, values);
    }

    public ClusterCommandInvokerU(int i) {}
}
