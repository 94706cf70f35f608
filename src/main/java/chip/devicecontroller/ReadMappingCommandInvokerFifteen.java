/*
 * Adapts ClusterReadMapping.invokeReadCommandFifteen to the InteractionInfo.ClusterCommandFunction
 * interface, so that static method can be held and called as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerFifteen implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerFifteen() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandFifteen(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerFifteen(int i) {}
}
