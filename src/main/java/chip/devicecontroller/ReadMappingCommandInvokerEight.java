/*
 * Adapts ClusterReadMapping.invokeReadCommandEight to the InteractionInfo.ClusterCommandFunction
 * interface, so that static method can be held and called as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerEight implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerEight() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandEight(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerEight(int i) {}
}
