/*
 * Adapts ClusterReadMapping.qv to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class uz2 implements InteractionInfo.ClusterCommandFunction {
    public uz2() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.qv(chipClusterPtr, callback, arguments);
    }

    public uz2(int i) {
    }
}
