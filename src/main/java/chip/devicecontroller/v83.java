/*
 * Adapts ClusterReadMapping.y9 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v83 implements InteractionInfo.ClusterCommandFunction {
    public v83() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.y9(chipClusterPtr, callback, arguments);
    }

    public v83(int i) {
    }
}
