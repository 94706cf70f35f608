/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandJ and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerJ implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerJ() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandJ(cluster, callback, values);
    }

    public ClusterCommandInvokerJ(int i) {}
}
