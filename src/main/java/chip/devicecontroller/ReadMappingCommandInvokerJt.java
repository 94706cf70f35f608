/*
 * Adapts ClusterReadMapping.jT to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.jT. Closes over nothing.
 */
public final class ReadMappingCommandInvokerJt implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerJt() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.jT(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerJt(int i) {}
}
