/*
 * Implements ClusterConstructor by handing the device pointer and endpoint id straight to
 * ClusterInfoMapping.u7 and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class yy implements ClusterInfo.ClusterConstructor {
    public yy() {}

    public yy(int i) {}

    @Override public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
        return ClusterInfoMapping.u7(devicePtr, endpointId);
    }
}
