/*
 * Stateless command adapter: invokeCommand passes the cluster, response callback and data map
 * unchanged to ClusterReadMapping.ZH and adds no checks or results of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapter forwarding a cluster command invocation to ClusterReadMapping.ZH.
 */
public final class uf0
        implements InteractionInfo.ClusterCommandFunction {
    public uf0() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object responseCallback, Map mutableData) {
        ClusterReadMapping.ZH(cluster, responseCallback, mutableData);
    }

    public uf0(int i) {}
}
