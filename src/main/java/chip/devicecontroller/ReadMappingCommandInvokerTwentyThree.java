/*
 * Adapts ClusterReadMapping.invokeReadCommandTwentyThree to the
 * InteractionInfo.ClusterCommandFunction interface, so that static method can be held and called
 * as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerTwentyThree implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerTwentyThree() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandTwentyThree(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerTwentyThree(int i) {}
}
