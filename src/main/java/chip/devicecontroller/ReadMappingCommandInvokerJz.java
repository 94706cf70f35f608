/*
 * Adapts ClusterReadMapping.jZ to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.jZ. Closes over nothing.
 */
public final class ReadMappingCommandInvokerJz implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerJz() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.jZ(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerJz(int i) {}
}
