/*
 * Adapts the static ClusterReadMapping.MU to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f73
implements InteractionInfo.ClusterCommandFunction {
    public f73() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.MU(baseChipCluster, object, map);
    }

    public f73(int n) {
    }
}
