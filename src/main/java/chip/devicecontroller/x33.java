/*
 * Implements ClusterCommandFunction: invokeCommand hands the cluster, the object and the map
 * straight to ClusterReadMapping.de, in that order, and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x33 implements InteractionInfo.ClusterCommandFunction {
    public x33() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.de(baseChipCluster, obj, map);
    }

    public x33(int i) {}
}
