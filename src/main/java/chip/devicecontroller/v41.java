/*
 * Adapts ClusterReadMapping.ZS to InteractionInfo.ClusterCommandFunction by forwarding the
 * cluster, callback and argument map unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v41 implements InteractionInfo.ClusterCommandFunction {
    public v41() {
    }

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster chipClusterPtr, Object callback, Map arguments) {
        ClusterReadMapping.ZS(chipClusterPtr, callback, arguments);
    }

    public v41(int i) {
    }
}
