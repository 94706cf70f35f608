/*
 * Adapts ClusterReadMapping.ue to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.ue. Closes over nothing.
 */
public final class ReadMappingCommandInvokerUe implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerUe() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.ue(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerUe(int i) {}
}
