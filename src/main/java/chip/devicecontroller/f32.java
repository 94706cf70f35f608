/*
 * Adapts the static ClusterReadMapping.yn to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f32
implements InteractionInfo.ClusterCommandFunction {
    public f32() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.yn(baseChipCluster, object, map);
    }

    public f32(int n) {
    }
}
