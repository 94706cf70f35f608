/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.zG unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerF2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerF2() {}

    public ClusterCommandInvokerF2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from zG reach the caller.
        ClusterReadMapping.zG(clusterObject, cb, commandArguments);
    }
}
