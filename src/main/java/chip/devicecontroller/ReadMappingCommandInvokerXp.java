/*
 * Adapts ClusterReadMapping.XP to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.XP. Closes over nothing.
 */
public final class ReadMappingCommandInvokerXp implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerXp() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.XP(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerXp(int i) {}
}
