/*
 * Adapts ClusterReadMapping.w4 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class uy1 implements InteractionInfo.ClusterCommandFunction {
    public uy1() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.w4(chipClusterPtr, callback, arguments);
    }

    public uy1(int i) {
    }
}
