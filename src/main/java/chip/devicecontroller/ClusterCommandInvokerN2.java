/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.DC unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerN2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerN2() {}

    public ClusterCommandInvokerN2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from DC reach the caller.
        ClusterReadMapping.DC(clusterObject, cb, commandArguments);
    }
}
