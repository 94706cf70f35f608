/*
 * Adapts ClusterReadMapping.invokeReadCommandOne to the InteractionInfo.ClusterCommandFunction
 * interface, so that static method can be held and called as an object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadMappingCommandInvokerOne implements InteractionInfo.ClusterCommandFunction {
    public ReadMappingCommandInvokerOne() {}

    @Override
    public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object tlvPayload, Map retMap) {
        // All three arguments pass through unchanged, in order.
        ClusterReadMapping.invokeReadCommandOne(
            cluster,
            tlvPayload,
            retMap
        );
    }

    public ReadMappingCommandInvokerOne(int i) {}
}
