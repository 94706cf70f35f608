/*
 * Implements ClusterCommandFunction: invokeCommand hands the cluster, the object and the map
 * straight to ClusterReadMapping.a20, in that order, and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x51 implements InteractionInfo.ClusterCommandFunction {
    public x51() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.a20(baseChipCluster, obj, map);
    }

    public x51(int i) {}
}
