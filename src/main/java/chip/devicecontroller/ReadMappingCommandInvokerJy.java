/*
 * Adapts ClusterReadMapping.jY to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.jY. Closes over nothing.
 */
public final class ReadMappingCommandInvokerJy implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerJy() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.jY(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerJy(int i) {}
}
