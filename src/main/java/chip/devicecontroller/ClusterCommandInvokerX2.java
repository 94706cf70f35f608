/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.ul unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerX2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerX2() {}

    public ClusterCommandInvokerX2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from ul reach the caller.
        ClusterReadMapping.ul(clusterObject, cb, commandArguments);
    }
}
