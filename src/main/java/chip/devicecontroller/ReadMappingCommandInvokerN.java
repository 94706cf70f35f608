/*
 * Adapts ClusterReadMapping.n to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.n. Closes over nothing.
 */
public final class ReadMappingCommandInvokerN implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerN() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.n(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerN(int i) {}
}
