/*
 * Adapts the static ClusterReadMapping.I2 to the ClusterCommandFunction interface, passing the
 * cluster, object and map through unchanged. The int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class f71
implements InteractionInfo.ClusterCommandFunction {
    public f71() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object object, Map map) {
        ClusterReadMapping.I2(baseChipCluster, object, map);
    }

    public f71(int n) {
    }
}
