/*
 * Implements InteractionInfo.ClusterCommandFunction by forwarding the cluster, the value object
 * and the map unchanged to ClusterReadMapping.PC. No state is kept, so one instance can be reused
 * for any number of calls.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingInvoker24 implements InteractionInfo.ClusterCommandFunction {
    public ClusterReadMappingInvoker24() {}

    public ClusterReadMappingInvoker24(int i) {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.PC(baseChipCluster, obj, map);
    }
}
