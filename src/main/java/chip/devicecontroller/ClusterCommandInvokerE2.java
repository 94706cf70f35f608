/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.Rg unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerE2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerE2() {}

    public ClusterCommandInvokerE2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from Rg reach the caller.
        ClusterReadMapping.Rg(clusterObject, cb, commandArguments);
    }
}
