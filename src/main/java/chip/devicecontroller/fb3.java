/*
 * Adapts the static ClusterReadMapping.w60 to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fb3
implements InteractionInfo.ClusterCommandFunction {
    public fb3() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.w60(baseChipCluster, object, map);
    }

    public fb3(int n) {
    }
}
