/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.g3 unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerL2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerL2() {}

    public ClusterCommandInvokerL2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from g3 reach the caller.
        ClusterReadMapping.g3(clusterObject, cb, commandArguments);
    }
}
