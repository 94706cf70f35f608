/*
 * Adapts ClusterReadMapping.Xy to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v43 implements InteractionInfo.ClusterCommandFunction {
    public v43() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.Xy(chipClusterPtr, callback, arguments);
    }

    public v43(int i) {
    }
}
