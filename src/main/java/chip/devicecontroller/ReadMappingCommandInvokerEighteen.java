/*
 * Adapts ClusterReadMapping.invokeReadCommandEighteen to the
 * InteractionInfo.ClusterCommandFunction interface, so that static method can be held and called
 * as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerEighteen implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerEighteen() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandEighteen(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerEighteen(int i) {}
}
