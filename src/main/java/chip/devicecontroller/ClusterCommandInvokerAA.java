/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandAA and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerAA implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerAA() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandAA(cluster, callback, values);
    }

    public ClusterCommandInvokerAA(int i) {}
}
