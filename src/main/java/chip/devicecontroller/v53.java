/*
 * Adapts ClusterReadMapping.r60 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v53 implements InteractionInfo.ClusterCommandFunction {
    public v53() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.r60(chipClusterPtr, callback, arguments);
    }

    public v53(int i) {
    }
}
