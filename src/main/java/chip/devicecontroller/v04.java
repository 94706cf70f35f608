/*
 * Adapts ClusterReadMapping.iF to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v04 implements InteractionInfo.ClusterCommandFunction {
    public v04() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.iF(chipClusterPtr, callback, arguments);
    }

    public v04(int i) {
    }
}
