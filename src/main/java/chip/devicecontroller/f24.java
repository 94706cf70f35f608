/*
 * Adapts the static ClusterReadMapping.Kw to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f24
implements InteractionInfo.ClusterCommandFunction {
    public f24() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.Kw(baseChipCluster, object, map);
    }

    public f24(int n) {
    }
}
