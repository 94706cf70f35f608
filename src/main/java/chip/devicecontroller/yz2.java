/*
 * Adapts ClusterCommandFunction to a static call: invokeCommand passes the cluster, callback and
 * argument map, unchanged and in that order, to ClusterReadMapping.sm.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class yz2 implements InteractionInfo.ClusterCommandFunction {
    public yz2() {}

    public yz2(int i) {}

    @Override public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> commandArguments) {
        ClusterReadMapping.sm(cluster, callback, commandArguments);
    }
}
