/*
 * Implements ClusterCommandFunction by forwarding its three arguments, unchanged and in the same
 * order, to ClusterReadMapping.x6; invokeCommand itself returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x73 implements InteractionInfo.ClusterCommandFunction {
    public x73() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.x6(baseChipCluster, obj, map);
    }

    public x73(int i) {}
}
