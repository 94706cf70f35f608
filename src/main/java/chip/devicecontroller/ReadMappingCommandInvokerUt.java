/*
 * Adapts ClusterReadMapping.Ut to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.Ut. Closes over nothing.
 */
public final class ReadMappingCommandInvokerUt implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerUt() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.Ut(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerUt(int i) {}
}
