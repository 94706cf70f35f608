/*
 * Builds a cluster object for a device handle and endpoint by passing both, unchanged, to
 * ClusterInfoMapping.createClusterB and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

final public class DefaultClusterConstructorB implements ClusterInfo.ClusterConstructor {
  public DefaultClusterConstructorB() {}

  @Override
  public ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.createClusterB(devicePtr, endpointId);
  }

  public DefaultClusterConstructorB(int i) {}
}
