/*
 * Adapts ClusterReadMapping.mw to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v42 implements InteractionInfo.ClusterCommandFunction {
    public v42() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.mw(chipClusterPtr, callback, arguments);
    }

    public v42(int i) {
    }
}
