/*
 * Implements ClusterInfo.ClusterConstructor by handing each create call to
 * ClusterInfoMapping.constructCluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class MappedClusterConstructor implements ClusterInfo.ClusterConstructor {
    public MappedClusterConstructor() {}

    @Override
    public ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
        // devicePtr and endpointId pass through unchanged, and the built cluster is returned as
        // is.
        return ClusterInfoMapping.constructCluster(devicePtr, endpointId);
    }

    public MappedClusterConstructor(int i) {}
}
