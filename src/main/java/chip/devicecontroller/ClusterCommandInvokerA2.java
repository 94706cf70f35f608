/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.Yj unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerA2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerA2() {}

    public ClusterCommandInvokerA2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from Yj reach the caller.
        ClusterReadMapping.Yj(clusterObject, cb, commandArguments);
    }
}
