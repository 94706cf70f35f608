/*
 * Adapts ClusterReadMapping.invokeReadCommandNine to the InteractionInfo.ClusterCommandFunction
 * interface, so that static method can be held and called as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerNine implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerNine() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandNine(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerNine(int i) {}
}
