/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.O7 unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerD2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerD2() {}

    public ClusterCommandInvokerD2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from O7 reach the caller.
        ClusterReadMapping.O7(clusterObject, cb, commandArguments);
    }
}
