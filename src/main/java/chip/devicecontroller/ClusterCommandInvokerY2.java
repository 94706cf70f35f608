/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.vT unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerY2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerY2() {}

    public ClusterCommandInvokerY2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from vT reach the caller.
        ClusterReadMapping.vT(clusterObject, cb, commandArguments);
    }
}
