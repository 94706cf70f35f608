/*
 * Adapts ClusterReadMapping.BZ to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.BZ. Closes over nothing.
 */
public final class ReadMappingCommandInvokerBz implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerBz() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.BZ(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerBz(int i) {}
}
