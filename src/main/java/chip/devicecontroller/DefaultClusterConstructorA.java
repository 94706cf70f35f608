/*
 * Builds a cluster object for a device handle and endpoint by passing both, unchanged, to
 * ClusterInfoMapping.createClusterA and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

final public class DefaultClusterConstructorA implements ClusterInfo.ClusterConstructor {
  public DefaultClusterConstructorA() {}

  @Override
  public ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.createClusterA(devicePtr, endpointId);
  }

  public DefaultClusterConstructorA(int i) {}
}
