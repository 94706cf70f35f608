/*
 * Adapts ClusterReadMapping.NB to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v12 implements InteractionInfo.ClusterCommandFunction {
    public v12() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.NB(chipClusterPtr, callback, arguments);
    }

    public v12(int i) {
    }
}
