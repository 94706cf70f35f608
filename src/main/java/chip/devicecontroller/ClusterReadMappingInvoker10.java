/*
 * Implements InteractionInfo.ClusterCommandFunction by forwarding the cluster, the value object
 * and the map unchanged to ClusterReadMapping.rm. No state is kept, so one instance can be reused
 * for any number of calls.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingInvoker10 implements InteractionInfo.ClusterCommandFunction {
    public ClusterReadMappingInvoker10() {}

    public ClusterReadMappingInvoker10(int i) {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.rm(baseChipCluster, obj, map);
    }
}
