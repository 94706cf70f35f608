/*
 * Adapts the static ClusterReadMapping.gO to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fe1
implements InteractionInfo.ClusterCommandFunction {
    public fe1() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.gO(baseChipCluster, object, map);
    }

    public fe1(int n) {
    }
}
