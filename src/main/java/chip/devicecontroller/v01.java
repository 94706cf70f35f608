/*
 * Adapts ClusterReadMapping.b60 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v01 implements InteractionInfo.ClusterCommandFunction {
    public v01() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.b60(chipClusterPtr, callback, arguments);
    }

    public v01(int i) {
    }
}
