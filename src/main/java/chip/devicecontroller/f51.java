/*
 * Adapts the static ClusterReadMapping.v60 to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f51
implements InteractionInfo.ClusterCommandFunction {
    public f51() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.v60(baseChipCluster, object, map);
    }

    public f51(int n) {
    }
}
