/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.Jx unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerQ2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerQ2() {}

    public ClusterCommandInvokerQ2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from Jx reach the caller.
        ClusterReadMapping.Jx(clusterObject, cb, commandArguments);
    }
}
