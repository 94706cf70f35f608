/*
 * Implements ClusterCommandFunction: invokeCommand hands the cluster, the object and the map
 * straight to ClusterReadMapping.ns, in that order, and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x14 implements InteractionInfo.ClusterCommandFunction {
    public x14() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.ns(baseChipCluster, obj, map);
    }

    public x14(int i) {}
}
