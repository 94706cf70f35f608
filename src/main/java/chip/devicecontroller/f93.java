/*
 * Adapts the static ClusterReadMapping.GS to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f93
implements InteractionInfo.ClusterCommandFunction {
    public f93() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.GS(baseChipCluster, object, map);
    }

    public f93(int n) {
    }
}
