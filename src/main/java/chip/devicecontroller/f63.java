/*
 * Adapts the static ClusterReadMapping.HG to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f63
implements InteractionInfo.ClusterCommandFunction {
    public f63() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.HG(baseChipCluster, object, map);
    }

    public f63(int n) {
    }
}
