/*
 * Adapts the static ClusterReadMapping.W00 to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fb2
implements InteractionInfo.ClusterCommandFunction {
    public fb2() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.W00(baseChipCluster, object, map);
    }

    public fb2(int n) {
    }
}
