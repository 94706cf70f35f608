/*
 * Stateless command adapter: invokeCommand passes the cluster, response callback and data map
 * unchanged to ClusterReadMapping.PX and adds no checks or results of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapter forwarding a cluster command invocation to ClusterReadMapping.PX.
 */
public final class ue1
        implements InteractionInfo.ClusterCommandFunction {
    public ue1() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object responseCallback, Map mutableData) {
        ClusterReadMapping.PX(cluster, responseCallback, mutableData);
    }

    public ue1(int i) {}
}
