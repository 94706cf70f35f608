/*
 * Implements ClusterInfo.ClusterConstructor by passing the device handle and endpoint id unchanged
 * to ClusterInfoMapping.wa and returning its BaseChipCluster result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterFactory implements ClusterInfo.ClusterConstructor {
    public ClusterFactory() {}

    public ClusterFactory(int i) {}

    @Override // chip.clusterinfo.ClusterInfo.ClusterConstructor
    public final ChipClusters.BaseChipCluster create(Long deviceHandle, int endpointId) {
        return ClusterInfoMapping.wa(deviceHandle, endpointId);
    }
}
