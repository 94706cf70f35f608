/*
 * Adapts ClusterReadMapping.XV to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class uv0 implements InteractionInfo.ClusterCommandFunction {
    public uv0() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.XV(chipClusterPtr, callback, arguments);
    }

    public uv0(int i) {
    }
}
