/*
 * Adapts ClusterReadMapping.N30 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v14 implements InteractionInfo.ClusterCommandFunction {
    public v14() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.N30(chipClusterPtr, callback, arguments);
    }

    public v14(int i) {
    }
}
