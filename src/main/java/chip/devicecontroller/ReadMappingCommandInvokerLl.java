/*
 * Adapts ClusterReadMapping.LL to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.LL. Closes over nothing.
 */
public final class ReadMappingCommandInvokerLl implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerLl() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.LL(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerLl(int i) {}
}
