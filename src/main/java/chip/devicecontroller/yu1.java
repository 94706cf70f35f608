/*
 * Adapts ClusterCommandFunction to a static call: invokeCommand passes the cluster, callback and
 * argument map, unchanged and in that order, to ClusterReadMapping.Ev.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class yu1 implements InteractionInfo.ClusterCommandFunction {
    public yu1() {}

    public yu1(int i) {}

    @Override public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> commandArguments) {
        ClusterReadMapping.Ev(cluster, callback, commandArguments);
    }
}
