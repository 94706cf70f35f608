/*
 * Adapts the static ClusterReadMapping.Ez to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f62
implements InteractionInfo.ClusterCommandFunction {
    public f62() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.Ez(baseChipCluster, object, map);
    }

    public f62(int n) {
    }
}
