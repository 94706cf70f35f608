/*
 * Adapts ClusterReadMapping.AJ to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.AJ. Closes over nothing.
 */
public final class ReadMappingCommandInvokerAj implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerAj() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.AJ(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerAj(int i) {}
}
