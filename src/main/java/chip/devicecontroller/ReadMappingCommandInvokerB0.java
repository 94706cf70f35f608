/*
 * Adapts ClusterReadMapping.B0 to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.B0. Closes over nothing.
 */
public final class ReadMappingCommandInvokerB0 implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerB0() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.B0(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerB0(int i) {}
}
