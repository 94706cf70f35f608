/*
 * Adapts ClusterReadMapping.TD to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.TD. Closes over nothing.
 */
public final class ReadMappingCommandInvokerTd implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerTd() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.TD(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerTd(int i) {}
}
