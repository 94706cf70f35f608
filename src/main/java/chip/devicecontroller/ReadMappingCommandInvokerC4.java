/*
 * Adapts ClusterReadMapping.c4 to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.c4. Closes over nothing.
 */
public final class ReadMappingCommandInvokerC4 implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerC4() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.c4(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerC4(int i) {}
}
