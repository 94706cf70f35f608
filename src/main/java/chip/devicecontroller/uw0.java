/*
 * Adapts ClusterReadMapping.Jf to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class uw0 implements InteractionInfo.ClusterCommandFunction {
    public uw0() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.Jf(chipClusterPtr, callback, arguments);
    }

    public uw0(int i) {
    }
}
