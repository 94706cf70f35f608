/*
 * Adapts the static ClusterReadMapping.bF to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f61
implements InteractionInfo.ClusterCommandFunction {
    public f61() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.bF(baseChipCluster, object, map);
    }

    public f61(int n) {
    }
}
