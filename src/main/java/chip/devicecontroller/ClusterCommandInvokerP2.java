/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.uz unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerP2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerP2() {}

    public ClusterCommandInvokerP2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from uz reach the caller.
        ClusterReadMapping.uz(clusterObject, cb, commandArguments);
    }
}
