/*
 * Adapts ClusterInfoMapping.F7 to ClusterConstructor, passing the device pointer and endpoint id
 * through and returning its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class b10 implements ClusterInfo.ClusterConstructor {
  public b10() {}

  public b10(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.F7(devicePtr, endpointId);
  }
}
