/*
 * Cluster constructor that passes the native cluster pointer and endpoint id to
 * ClusterInfoMapping.Y4 and returns its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class o70 implements ClusterInfo.ClusterConstructor {
  public o70() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long chipClusterPtr, int endpointId) {
    return ClusterInfoMapping.Y4(chipClusterPtr, endpointId);
  }

  /**
   * The int argument is ignored.
   */
  public o70(int i) {}
}
