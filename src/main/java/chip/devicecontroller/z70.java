/*
 * Implements ClusterConstructor by handing the device pointer and endpoint id straight to
 * ClusterInfoMapping.lc and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class z70 implements ClusterInfo.ClusterConstructor {
    public z70() {}

    public z70(int i) {}

    @Override public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
        return ClusterInfoMapping.lc(devicePtr, endpointId);
    }
}
