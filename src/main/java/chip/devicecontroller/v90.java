/*
 * Adapts ClusterReadMapping.YU to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v90 implements InteractionInfo.ClusterCommandFunction {
    public v90() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.YU(chipClusterPtr, callback, arguments);
    }

    public v90(int i) {
    }
}
