/*
 * Implements ClusterCommandFunction by passing the cluster, the object and the map, unchanged and
 * in that order, to ClusterReadMapping.U00, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x42 implements InteractionInfo.ClusterCommandFunction {
    public x42() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.U00(baseChipCluster, obj, map);
    }

    public x42(int i) {}
}
