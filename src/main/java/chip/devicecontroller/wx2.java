/*
 * Implements ClusterCommandFunction: invokeCommand hands the cluster, the object and the map
 * straight to ClusterReadMapping.wb, in that order, and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class wx2 implements InteractionInfo.ClusterCommandFunction {
    public wx2() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.wb(baseChipCluster, obj, map);
    }

    public wx2(int i) {}
}
