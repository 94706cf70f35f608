/*
 * Adapts ClusterReadMapping.rL to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.rL. Closes over nothing.
 */
public final class ReadMappingCommandInvokerRl implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerRl() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.rL(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerRl(int i) {}
}
