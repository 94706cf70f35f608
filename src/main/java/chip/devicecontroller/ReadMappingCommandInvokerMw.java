/*
 * Adapts ClusterReadMapping.MW to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.MW. Closes over nothing.
 */
public final class ReadMappingCommandInvokerMw implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerMw() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.MW(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerMw(int i) {}
}
