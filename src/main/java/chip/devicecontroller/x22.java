/*
 * Implements ClusterCommandFunction by passing the cluster, the object and the map, unchanged and
 * in that order, to ClusterReadMapping.hT, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x22 implements InteractionInfo.ClusterCommandFunction {
    public x22() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.hT(baseChipCluster, obj, map);
    }

    public x22(int i) {}
}
