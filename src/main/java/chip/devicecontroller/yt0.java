/*
 * Adapts ClusterCommandFunction to a static call: invokeCommand passes the cluster, callback and
 * argument map, unchanged and in that order, to ClusterReadMapping.kp.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class yt0 implements InteractionInfo.ClusterCommandFunction {
    public yt0() {}

    public yt0(int i) {}

    @Override public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> commandArguments) {
        ClusterReadMapping.kp(cluster, callback, commandArguments);
    }
}
