/*
 * Adapts ClusterReadMapping.Gt to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.Gt. Closes over nothing.
 */
public final class ReadMappingCommandInvokerGt implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerGt() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.Gt(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerGt(int i) {}
}
