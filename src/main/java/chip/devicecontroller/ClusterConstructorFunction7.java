/*
 * Adapts ClusterInfoMapping.createCluster to the ClusterConstructor interface, passing the native
 * cluster pointer and endpoint id through unchanged and returning its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructorFunction7 implements ClusterInfo.ClusterConstructor {

  public ClusterConstructorFunction7() {}

  @Override
  public final ChipClusters.BaseChipCluster create(
      Long chipClusterPtr, int endpointId) {
    return ClusterInfoMapping.createCluster(chipClusterPtr, endpointId);
  }

  public ClusterConstructorFunction7(int i) {}
}
