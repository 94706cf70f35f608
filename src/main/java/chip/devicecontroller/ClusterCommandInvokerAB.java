/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandAB and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerAB implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerAB() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandAB(cluster, callback, values);
    }

    public ClusterCommandInvokerAB(int i) {}
}
