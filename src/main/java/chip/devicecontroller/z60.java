/*
 * Implements ClusterConstructor by handing the device pointer and endpoint id straight to
 * ClusterInfoMapping.J7 and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class z60 implements ClusterInfo.ClusterConstructor {
    public z60() {}

    public z60(int i) {}

    @Override public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
        return ClusterInfoMapping.J7(devicePtr, endpointId);
    }
}
