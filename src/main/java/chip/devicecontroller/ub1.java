/*
 * Stateless command adapter: invokeCommand passes the cluster, response callback and data map
 * unchanged to ClusterReadMapping.Tm and adds no checks or results of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapter forwarding a cluster command invocation to ClusterReadMapping.Tm.
 */
public final class ub1
        implements InteractionInfo.ClusterCommandFunction {
    public ub1() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object responseCallback, Map mutableData) {
        ClusterReadMapping.Tm(cluster, responseCallback, mutableData);
    }

    public ub1(int i) {}
}
