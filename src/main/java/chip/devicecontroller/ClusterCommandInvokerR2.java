/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.zr unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerR2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerR2() {}

    public ClusterCommandInvokerR2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from zr reach the caller.
        ClusterReadMapping.zr(clusterObject, cb, commandArguments);
    }
}
