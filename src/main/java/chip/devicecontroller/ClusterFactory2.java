/*
 * Implements ClusterInfo.ClusterConstructor by passing the device handle and endpoint id unchanged
 * to ClusterInfoMapping.t3 and returning its BaseChipCluster result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterFactory2 implements ClusterInfo.ClusterConstructor {
    public ClusterFactory2() {}

    public ClusterFactory2(int i) {}

    @Override // chip.clusterinfo.ClusterInfo.ClusterConstructor
    public final ChipClusters.BaseChipCluster create(Long deviceHandle, int endpointId) {
        return ClusterInfoMapping.t3(deviceHandle, endpointId);
    }
}
