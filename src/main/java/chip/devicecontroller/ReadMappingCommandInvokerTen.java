/*
 * Adapts ClusterReadMapping.invokeReadCommandTen to the InteractionInfo.ClusterCommandFunction
 * interface, so that static method can be held and called as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerTen implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerTen() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged, in order.
        ClusterReadMapping.invokeReadCommandTen(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerTen(int i) {}
}
