/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.wU unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerS2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerS2() {}

    public ClusterCommandInvokerS2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from wU reach the caller.
        ClusterReadMapping.wU(clusterObject, cb, commandArguments);
    }
}
