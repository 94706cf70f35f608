/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.El unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerO2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerO2() {}

    public ClusterCommandInvokerO2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from El reach the caller.
        ClusterReadMapping.El(clusterObject, cb, commandArguments);
    }
}
