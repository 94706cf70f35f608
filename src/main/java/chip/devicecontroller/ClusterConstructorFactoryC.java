/*
 * ClusterConstructor that builds a cluster by handing the device pointer and endpoint id straight
 * to ClusterInfoMapping.createClusterC and returning its result unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructorFactoryC implements ClusterInfo.ClusterConstructor {
    public ClusterConstructorFactoryC() {}

    @Override
    public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
        return ClusterInfoMapping.createClusterC(devicePtr, endpointId);
    }

    public ClusterConstructorFactoryC(int i) {}
}
