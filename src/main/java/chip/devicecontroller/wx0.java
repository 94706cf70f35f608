/*
 * Implements ClusterCommandFunction by forwarding its three arguments, unchanged and in the same
 * order, to ClusterReadMapping.C4; invokeCommand itself returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class wx0 implements InteractionInfo.ClusterCommandFunction {
    public wx0() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.C4(baseChipCluster, obj, map);
    }

    public wx0(int i) {}
}
