/*
 * Adapts the static ClusterReadMapping.V30 to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fe0
implements InteractionInfo.ClusterCommandFunction {
    public fe0() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.V30(baseChipCluster, object, map);
    }

    public fe0(int n) {
    }
}
