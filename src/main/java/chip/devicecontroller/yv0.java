/*
 * Adapts ClusterCommandFunction to a static call: invokeCommand passes the cluster, callback and
 * argument map, unchanged and in that order, to ClusterReadMapping.oQ.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class yv0 implements InteractionInfo.ClusterCommandFunction {
    public yv0() {}

    public yv0(int i) {}

    @Override public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> commandArguments) {
        ClusterReadMapping.oQ(cluster, callback, commandArguments);
    }
}
