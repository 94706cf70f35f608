/*
 * Adapts ClusterInfoMapping.H9 to ClusterConstructor, passing the device pointer and endpoint id
 * through and returning its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class b40 implements ClusterInfo.ClusterConstructor {
  public b40() {}

  public b40(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.H9(devicePtr, endpointId);
  }
}
