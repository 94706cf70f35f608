/*
 * ClusterCommandFunction adapter that passes the cluster, callback and value map unchanged to
 * ClusterReadMapping.readCommandZ and keeps no state of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandInvokerZ implements InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerZ() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map values) {
        ClusterReadMapping.readCommandZ(cluster, callback, values);
    }

    public ClusterCommandInvokerZ(int i) {}
}
