/*
 * Fills a ClusterInfo.ClusterConstructor slot: create passes chipClusterPtr and endpointId
 * straight to ClusterInfoMapping.y5 and returns the cluster that y5 builds.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterFactory3 implements ClusterInfo.ClusterConstructor {
  public ClusterFactory3() {}

  public ClusterFactory3(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long chipClusterPtr, int endpointId) {
    return ClusterInfoMapping.y5(chipClusterPtr, endpointId);
  }
}
