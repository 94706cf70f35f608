/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.GK unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerG2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerG2() {}

    public ClusterCommandInvokerG2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from GK reach the caller.
        ClusterReadMapping.GK(clusterObject, cb, commandArguments);
    }
}
