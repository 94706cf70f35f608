/*
 * Adapts ClusterReadMapping.ge to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.ge. Closes over nothing.
 */
public final class ReadMappingCommandInvokerGe implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerGe() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.ge(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerGe(int i) {}
}
