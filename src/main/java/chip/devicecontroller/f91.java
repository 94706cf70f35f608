/*
 * Adapts the static ClusterReadMapping.je to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f91
implements InteractionInfo.ClusterCommandFunction {
    public f91() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.je(baseChipCluster, object, map);
    }

    public f91(int n) {
    }
}
