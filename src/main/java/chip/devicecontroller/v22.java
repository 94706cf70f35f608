/*
 * Adapts ClusterReadMapping.b0 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v22 implements InteractionInfo.ClusterCommandFunction {
    public v22() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.b0(chipClusterPtr, callback, arguments);
    }

    public v22(int i) {
    }
}
