/*
 * Adapts the static ClusterReadMapping.gg to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fa2
implements InteractionInfo.ClusterCommandFunction {
    public fa2() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.gg(baseChipCluster, object, map);
    }

    public fa2(int n) {
    }
}
