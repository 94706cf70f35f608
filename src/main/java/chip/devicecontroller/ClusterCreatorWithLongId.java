/*
 * Implements ClusterConstructor by returning ClusterInfoMapping.S3's result for the same node id
 * and endpoint.
 */
package chip.devicecontroller;

public final class ClusterCreatorWithLongId implements chip.clusterinfo.ClusterInfo.ClusterConstructor {
    public ClusterCreatorWithLongId() {}

    public ClusterCreatorWithLongId(int i) {}

    @Override
    public chip.devicecontroller.ChipClusters.BaseChipCluster create(Long nodeId, int endpoint) {
        // nodeId is passed on as a boxed Long with no null check here.
        return ClusterInfoMapping.S3(nodeId, endpoint);
    }
}
