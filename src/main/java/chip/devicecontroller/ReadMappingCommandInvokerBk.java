/*
 * Adapts ClusterReadMapping.bk to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.bk. Closes over nothing.
 */
public final class ReadMappingCommandInvokerBk implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerBk() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.bk(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerBk(int i) {}
}
