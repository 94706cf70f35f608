/*
 * Adapts ClusterReadMapping.AT to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v73 implements InteractionInfo.ClusterCommandFunction {
    public v73() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.AT(chipClusterPtr, callback, arguments);
    }

    public v73(int i) {
    }
}
