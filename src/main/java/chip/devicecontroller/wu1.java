/*
 * Implements ClusterCommandFunction by passing the cluster, the object and the map, unchanged and
 * in that order, to ClusterReadMapping.aI, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class wu1 implements InteractionInfo.ClusterCommandFunction {
    public wu1() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.aI(baseChipCluster, obj, map);
    }

    public wu1(int i) {}
}
