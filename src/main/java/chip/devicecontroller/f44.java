/*
 * Adapts the static ClusterReadMapping.Ee to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f44
implements InteractionInfo.ClusterCommandFunction {
    public f44() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.Ee(baseChipCluster, object, map);
    }

    public f44(int n) {
    }
}
