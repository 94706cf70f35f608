/*
 * Adapts ClusterReadMapping.r40 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v71 implements InteractionInfo.ClusterCommandFunction {
    public v71() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.r40(chipClusterPtr, callback, arguments);
    }

    public v71(int i) {
    }
}
