/*
 * Adapts ClusterReadMapping.Ih to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.Ih. Closes over nothing.
 */
public final class ReadMappingCommandInvokerIh implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerIh() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.Ih(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerIh(int i) {}
}
