/*
 * Cluster constructor that passes the native cluster pointer and endpoint id to
 * ClusterInfoMapping.ab and returns its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class oh implements ClusterInfo.ClusterConstructor {
  public oh() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long chipClusterPtr, int endpointId) {
    return ClusterInfoMapping.ab(chipClusterPtr, endpointId);
  }

  /**
   * The int argument is ignored.
   */
  public oh(int i) {}
}
