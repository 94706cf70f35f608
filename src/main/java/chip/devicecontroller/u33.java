/*
 * Stateless command adapter: invokeCommand passes the cluster, response callback and data map
 * unchanged to ClusterReadMapping.g30 and adds no checks or results of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapter forwarding a cluster command invocation to ClusterReadMapping.g30.
 */
public final class u33
        implements InteractionInfo.ClusterCommandFunction {
    public u33() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object responseCallback, Map mutableData) {
        ClusterReadMapping.g30(cluster, responseCallback, mutableData);
    }

    public u33(int i) {}
}
