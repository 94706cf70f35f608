/*
 * Adapts ClusterReadMapping.U40 to the ClusterCommandFunction interface, passing the cluster,
 * value and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.U40. Closes over nothing.
 */
public final class ReadMappingCommandInvokerU40 implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerU40() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.U40(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerU40(int i) {}
}
