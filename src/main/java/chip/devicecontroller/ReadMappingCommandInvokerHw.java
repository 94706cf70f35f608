/*
 * Adapts ClusterReadMapping.HW to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.HW. Closes over nothing.
 */
public final class ReadMappingCommandInvokerHw implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerHw() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.HW(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerHw(int i) {}
}
