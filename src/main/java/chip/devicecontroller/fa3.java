/*
 * Adapts the static ClusterReadMapping.iJ to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fa3
implements InteractionInfo.ClusterCommandFunction {
    public fa3() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.iJ(baseChipCluster, object, map);
    }

    public fa3(int n) {
    }
}
