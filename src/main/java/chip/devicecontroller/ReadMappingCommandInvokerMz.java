/*
 * Adapts ClusterReadMapping.mZ to the ClusterCommandFunction interface, passing the cluster, value
 * and map through untouched and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Forwards invokeCommand to ClusterReadMapping.mZ. Closes over nothing.
 */
public final class ReadMappingCommandInvokerMz implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerMz() {}

    @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
        ClusterReadMapping.mZ(cluster, o, map);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public ReadMappingCommandInvokerMz(int i) {}
}
