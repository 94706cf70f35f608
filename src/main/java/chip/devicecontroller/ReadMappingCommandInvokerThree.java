/*
 * Adapts ClusterReadMapping.invokeReadCommandThree to the InteractionInfo.ClusterCommandFunction
 * interface, so that static method can be held and called as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerThree implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerThree() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged and in order.
        ClusterReadMapping.invokeReadCommandThree(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerThree(int i) {}
}
