/*
 * Adapts the static ClusterReadMapping.B6 to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f82
implements InteractionInfo.ClusterCommandFunction {
    public f82() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.B6(baseChipCluster, object, map);
    }

    public f82(int n) {
    }
}
