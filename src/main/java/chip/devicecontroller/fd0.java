/*
 * Adapts the static ClusterReadMapping.i5 to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fd0
implements InteractionInfo.ClusterCommandFunction {
    public fd0() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.i5(baseChipCluster, object, map);
    }

    public fd0(int n) {
    }
}
