/*
 * Adapts the static ClusterReadMapping.sK to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fd1
implements InteractionInfo.ClusterCommandFunction {
    public fd1() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.sK(baseChipCluster, object, map);
    }

    public fd1(int n) {
    }
}
