/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.eE unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerJ2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerJ2() {}

    public ClusterCommandInvokerJ2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from eE reach the caller.
        ClusterReadMapping.eE(clusterObject, cb, commandArguments);
    }
}
