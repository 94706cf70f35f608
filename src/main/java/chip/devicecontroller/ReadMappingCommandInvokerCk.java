/*
 * Adapts ClusterReadMapping.CK to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.CK. Closes over nothing.
 */
public final class ReadMappingCommandInvokerCk implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerCk() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.CK(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerCk(int i) {}
}
