/*
 * Adapts ClusterReadMapping.h3 to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ux3 implements InteractionInfo.ClusterCommandFunction {
    public ux3() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.h3(chipClusterPtr, callback, arguments);
    }

    public ux3(int i) {
    }
}
