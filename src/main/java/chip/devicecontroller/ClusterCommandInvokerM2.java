/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.J2 unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerM2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerM2() {}

    public ClusterCommandInvokerM2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from J2 reach the caller.
        ClusterReadMapping.J2(clusterObject, cb, commandArguments);
    }
}
