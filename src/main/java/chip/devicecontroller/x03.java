/*
 * Implements ClusterCommandFunction by passing the cluster, the object and the map, unchanged and
 * in that order, to ClusterReadMapping.y50, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x03 implements InteractionInfo.ClusterCommandFunction {
    public x03() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.y50(baseChipCluster, obj, map);
    }

    public x03(int i) {}
}
