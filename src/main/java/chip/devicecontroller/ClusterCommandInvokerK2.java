/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.B1 unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerK2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerK2() {}

    public ClusterCommandInvokerK2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from B1 reach the caller.
        ClusterReadMapping.B1(clusterObject, cb, commandArguments);
    }
}
