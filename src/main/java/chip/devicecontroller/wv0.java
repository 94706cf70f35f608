/*
 * Implements ClusterCommandFunction: invokeCommand hands the cluster, the object and the map
 * straight to ClusterReadMapping.LJ, in that order, and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class wv0 implements InteractionInfo.ClusterCommandFunction {
    public wv0() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.LJ(baseChipCluster, obj, map);
    }

    public wv0(int i) {}
}
