/*
 * Adapts ClusterReadMapping.wu to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v23 implements InteractionInfo.ClusterCommandFunction {
    public v23() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.wu(chipClusterPtr, callback, arguments);
    }

    public v23(int i) {
    }
}
