/*
 * Adapts ClusterCommandFunction to a static call: invokeCommand passes the cluster, callback and
 * argument map, unchanged and in that order, to ClusterReadMapping.ZC.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class yu0 implements InteractionInfo.ClusterCommandFunction {
    public yu0() {}

    public yu0(int i) {}

    @Override public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> commandArguments) {
        ClusterReadMapping.ZC(cluster, callback, commandArguments);
    }
}
