/*
 * Adapts ClusterReadMapping.lw to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.lw. Closes over nothing.
 */
public final class ReadMappingCommandInvokerLw implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerLw() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.lw(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerLw(int i) {}
}
