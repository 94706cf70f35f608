/*
 * Adapts ClusterReadMapping.Ae to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v32 implements InteractionInfo.ClusterCommandFunction {
    public v32() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.Ae(chipClusterPtr, callback, arguments);
    }

    public v32(int i) {
    }
}
