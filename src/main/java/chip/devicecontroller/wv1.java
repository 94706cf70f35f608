/*
 * Implements ClusterCommandFunction by passing the cluster, the object and the map, unchanged and
 * in that order, to ClusterReadMapping.vQ, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class wv1 implements InteractionInfo.ClusterCommandFunction {
    public wv1() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.vQ(baseChipCluster, obj, map);
    }

    public wv1(int i) {}
}
