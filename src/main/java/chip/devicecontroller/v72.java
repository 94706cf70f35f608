/*
 * Adapts ClusterReadMapping.mm to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v72 implements InteractionInfo.ClusterCommandFunction {
    public v72() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.mm(chipClusterPtr, callback, arguments);
    }

    public v72(int i) {
    }
}
