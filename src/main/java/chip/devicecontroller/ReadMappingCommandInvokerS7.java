/*
 * Adapts ClusterReadMapping.S7 to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.S7. Closes over nothing.
 */
public final class ReadMappingCommandInvokerS7 implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerS7() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.S7(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerS7(int i) {}
}
