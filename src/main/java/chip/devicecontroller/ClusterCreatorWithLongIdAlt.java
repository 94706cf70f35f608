/*
 * Implements ClusterConstructor by returning ClusterInfoMapping.n8's result for the same node id
 * and endpoint, unchanged.
 */
package chip.devicecontroller;

public final class ClusterCreatorWithLongIdAlt implements chip.clusterinfo.ClusterInfo.ClusterConstructor {
    public ClusterCreatorWithLongIdAlt() {}

    public ClusterCreatorWithLongIdAlt(int i) {}

    @Override
    public chip.devicecontroller.ChipClusters.BaseChipCluster create(Long nodeId, int endpoint) {
        // nodeId is passed on as a boxed Long with no null check here.
        return ClusterInfoMapping.n8(nodeId, endpoint);
    }
}
