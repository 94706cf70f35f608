/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.JD unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerI2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerI2() {}

    public ClusterCommandInvokerI2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from JD reach the caller.
        ClusterReadMapping.JD(clusterObject, cb, commandArguments);
    }
}
