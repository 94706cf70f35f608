/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.L2 unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerH2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerH2() {}

    public ClusterCommandInvokerH2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from L2 reach the caller.
        ClusterReadMapping.L2(clusterObject, cb, commandArguments);
    }
}
