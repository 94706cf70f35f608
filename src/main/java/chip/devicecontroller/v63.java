/*
 * Adapts ClusterReadMapping.y1 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v63 implements InteractionInfo.ClusterCommandFunction {
    public v63() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.y1(chipClusterPtr, callback, arguments);
    }

    public v63(int i) {
    }
}
