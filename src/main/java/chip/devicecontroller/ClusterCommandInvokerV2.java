/*
 * Implements ClusterCommandFunction by handing the cluster object, callback and argument map to
 * ClusterReadMapping.Ug unchanged.
 */
package chip.devicecontroller;

import java.util.Map;

public final class ClusterCommandInvokerV2 implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction {
    public ClusterCommandInvokerV2() {}

    public ClusterCommandInvokerV2(int i) {}

    @Override
    public void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster clusterObject, Object cb, Map<String, Object> commandArguments) {
        // Nothing here checks or catches, so exceptions from Ug reach the caller.
        ClusterReadMapping.Ug(clusterObject, cb, commandArguments);
    }
}
