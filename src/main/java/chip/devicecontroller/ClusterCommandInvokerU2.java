/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.Yh unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerU2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerU2() {}

    public ClusterCommandInvokerU2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from Yh reach the caller.
        ClusterReadMapping.Yh(clusterObject, cb, commandArguments);
    }
}
