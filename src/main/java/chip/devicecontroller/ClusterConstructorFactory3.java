/*
 * ClusterConstructor that builds a cluster by handing the device pointer and endpoint id straight
 * to ClusterInfoMapping.createCluster3 and returning its result unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructorFactory3 implements ClusterInfo.ClusterConstructor {
    public ClusterConstructorFactory3() {}

    @Override
    public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
        return ClusterInfoMapping.createCluster3(devicePtr, endpointId);
    }

    public ClusterConstructorFactory3(int i) {}
}
