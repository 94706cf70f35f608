/*
 * Adapts ClusterReadMapping.YM to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v21 implements InteractionInfo.ClusterCommandFunction {
    public v21() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.YM(chipClusterPtr, callback, arguments);
    }

    public v21(int i) {
    }
}
