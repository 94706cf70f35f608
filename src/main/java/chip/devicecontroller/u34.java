/*
 * Stateless command adapter: invokeCommand passes the cluster, response callback and data map
 * unchanged to ClusterReadMapping.kI and adds no checks or results of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapter forwarding a cluster command invocation to ClusterReadMapping.kI.
 */
public final class u34
        implements InteractionInfo.ClusterCommandFunction {
    public u34() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object responseCallback, Map mutableData) {
        ClusterReadMapping.kI(cluster, responseCallback, mutableData);
    }

    public u34(int i) {}
}
