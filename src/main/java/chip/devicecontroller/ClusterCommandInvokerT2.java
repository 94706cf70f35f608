/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.yE unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerT2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerT2() {}

    public ClusterCommandInvokerT2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from yE reach the caller.
        ClusterReadMapping.yE(clusterObject, cb, commandArguments);
    }
}
