/*
 * Adapts ClusterReadMapping.bc to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.bc. Closes over nothing.
 */
public final class ReadMappingCommandInvokerBc implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerBc() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.bc(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerBc(int i) {}
}
