/*
 * Adapts ClusterReadMapping.a0 to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.a0. Closes over nothing.
 */
public final class ReadMappingCommandInvokerA0 implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerA0() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.a0(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerA0(int i) {}
}
