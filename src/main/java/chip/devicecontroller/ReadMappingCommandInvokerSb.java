/*
 * Adapts ClusterReadMapping.SB to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.SB. Closes over nothing.
 */
public final class ReadMappingCommandInvokerSb implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerSb() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.SB(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerSb(int i) {}
}
