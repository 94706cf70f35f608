/*
 * Adapts ClusterReadMapping.ZM to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.ZM. Closes over nothing.
 */
public final class ReadMappingCommandInvokerZm implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerZm() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.ZM(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerZm(int i) {}
}
