/*
 * Adapts the static ClusterReadMapping.La to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fc1
implements InteractionInfo.ClusterCommandFunction {
    public fc1() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.La(baseChipCluster, object, map);
    }

    public fc1(int n) {
    }
}
