/*
 * Adapts the static ClusterReadMapping.cw to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f92
implements InteractionInfo.ClusterCommandFunction {
    public f92() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.cw(baseChipCluster, object, map);
    }

    public f92(int n) {
    }
}
