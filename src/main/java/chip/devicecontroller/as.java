/*
 * Adapts ClusterInfoMapping.A5 to ClusterConstructor, passing the device pointer and endpoint id
 * through and returning its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class as implements ClusterInfo.ClusterConstructor {
  public as() {}

  public as(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.A5(devicePtr, endpointId);
  }
}
