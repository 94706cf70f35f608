/*
 * Adapts ClusterReadMapping.invokeReadCommandTwo to the InteractionInfo.ClusterCommandFunction
 * interface, so that static method can be held and called as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerTwo implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerTwo() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged, in order.
        ClusterReadMapping.invokeReadCommandTwo(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerTwo(int i) {}
}
