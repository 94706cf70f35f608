/*
 * Cluster constructor that hands the boxed nodeId and the endpointId unchanged to
 * ClusterInfoMapping.Bb and returns the BaseChipCluster it produces.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class k70
    implements ClusterInfo.ClusterConstructor {
  public k70() {}

  @Override
  public final ChipClusters.BaseChipCluster create(
      Long nodeId, int endpointId) {
    return ClusterInfoMapping.Bb(nodeId, endpointId);
  }

  public k70(int i) {}
}
