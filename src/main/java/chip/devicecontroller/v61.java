/*
 * Adapts ClusterReadMapping.Hn to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v61 implements InteractionInfo.ClusterCommandFunction {
    public v61() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.Hn(chipClusterPtr, callback, arguments);
    }

    public v61(int i) {
    }
}
