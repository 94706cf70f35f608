/*
 * Implements ClusterCommandFunction by forwarding its three arguments, unchanged and in the same
 * order, to ClusterReadMapping.pt; invokeCommand itself returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x32 implements InteractionInfo.ClusterCommandFunction {
    public x32() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.pt(baseChipCluster, obj, map);
    }

    public x32(int i) {}
}
