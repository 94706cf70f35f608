/*
 * Implements ClusterCommandFunction by forwarding its three arguments, unchanged and in the same
 * order, to ClusterReadMapping.Vj; invokeCommand itself returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class wz2 implements InteractionInfo.ClusterCommandFunction {
    public wz2() {}

    @Override // chip.clusterinfo.InteractionInfo.ClusterCommandFunction
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
        ClusterReadMapping.Vj(baseChipCluster, obj, map);
    }

    public wz2(int i) {}
}
