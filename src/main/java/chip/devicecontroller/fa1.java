/*
 * Adapts the static ClusterReadMapping.Kd to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fa1
implements InteractionInfo.ClusterCommandFunction {
    public fa1() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.Kd(baseChipCluster, object, map);
    }

    public fa1(int n) {
    }
}
