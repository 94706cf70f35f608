/*
 * Adapts ClusterReadMapping.D20 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ux0 implements InteractionInfo.ClusterCommandFunction {
    public ux0() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.D20(chipClusterPtr, callback, arguments);
    }

    public ux0(int i) {
    }
}
