/*
 * ClusterConstructor that builds a cluster by handing the device pointer and endpoint id straight
 * to ClusterInfoMapping.createClusterB and returning its result unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructorFactoryB implements ClusterInfo.ClusterConstructor {
    public ClusterConstructorFactoryB() {}

    @Override
    public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
        return ClusterInfoMapping.createClusterB(devicePtr, endpointId);
    }

    public ClusterConstructorFactoryB(int i) {}
}
