/*
 * Adapts the static ClusterReadMapping.eA to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f83
implements InteractionInfo.ClusterCommandFunction {
    public f83() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.eA(baseChipCluster, object, map);
    }

    public f83(int n) {
    }
}
