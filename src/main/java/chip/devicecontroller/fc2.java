/*
 * Adapts the static ClusterReadMapping.u50 to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fc2
implements InteractionInfo.ClusterCommandFunction {
    public fc2() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.u50(baseChipCluster, object, map);
    }

    public fc2(int n) {
    }
}
