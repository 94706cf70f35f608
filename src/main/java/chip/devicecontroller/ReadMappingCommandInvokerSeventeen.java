/*
 * Adapts ClusterReadMapping.invokeReadCommandSeventeen to the
 * InteractionInfo.ClusterCommandFunction interface, so that static method can be held and called
 * as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerSeventeen implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerSeventeen() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandSeventeen(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerSeventeen(int i) {}
}
