/*
 * Adapts ClusterReadMapping.invokeReadCommandTwentyTwo to the
 * InteractionInfo.ClusterCommandFunction interface, so that static method can be held and called
 * as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerTwentyTwo implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerTwentyTwo() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandTwentyTwo(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerTwentyTwo(int i) {}
}
