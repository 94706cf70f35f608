/*
 * Adapts ClusterReadMapping.invokeReadCommandTwentyOne to the
 * InteractionInfo.ClusterCommandFunction interface, so that static method can be held and called
 * as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerTwentyOne implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerTwentyOne() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandTwentyOne(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerTwentyOne(int i) {}
}
