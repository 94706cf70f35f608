/*
 * Adapts ClusterReadMapping.uq to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.uq. Closes over nothing.
 */
public final class ReadMappingCommandInvokerUq implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerUq() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.uq(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerUq(int i) {}
}
