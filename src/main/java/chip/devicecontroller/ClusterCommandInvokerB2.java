/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.Sn unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerB2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerB2() {}

    public ClusterCommandInvokerB2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from Sn reach the caller.
        ClusterReadMapping.Sn(clusterObject, cb, commandArguments);
    }
}
