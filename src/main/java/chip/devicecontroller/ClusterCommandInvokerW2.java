/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.iu unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerW2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerW2() {}

    public ClusterCommandInvokerW2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from iu reach the caller.
        ClusterReadMapping.iu(clusterObject, cb, commandArguments);
    }
}
