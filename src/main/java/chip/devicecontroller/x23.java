/*
 * Implements ClusterCommandFunction by forwarding its three arguments, unchanged and in the same
 * order, to ClusterReadMapping.A40; invokeCommand itself returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class x23 implements InteractionInfo.ClusterCommandFunction {
    public x23() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.A40(baseChipCluster, obj, map);
    }

    public x23(int i) {}
}
