/*
 * Implements InteractionInfo.ClusterCommandFunction by forwarding the cluster, the value object
 * and the map unchanged to ClusterReadMapping.HY. No state is kept, so one instance can be reused
 * for any number of calls.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingInvoker23 implements InteractionInfo.ClusterCommandFunction {
    public ClusterReadMappingInvoker23() {}

    public ClusterReadMappingInvoker23(int i) {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.HY(baseChipCluster, obj, map);
    }
}
