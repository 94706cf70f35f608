/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.Ns unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerC2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerC2() {}

    public ClusterCommandInvokerC2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from Ns reach the caller.
        ClusterReadMapping.Ns(clusterObject, cb, commandArguments);
    }
}
