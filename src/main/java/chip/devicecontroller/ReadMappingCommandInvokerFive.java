/*
 * Adapts ClusterReadMapping.invokeReadCommandFive to the InteractionInfo.ClusterCommandFunction
 * interface, so that static method can be held and called as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerFive implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerFive() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandFive(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerFive(int i) {}
}
