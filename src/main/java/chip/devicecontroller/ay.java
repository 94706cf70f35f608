/*
 * Adapts ClusterInfoMapping.k9 to ClusterConstructor, passing the device pointer and endpoint id
 * through and returning its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ay implements ClusterInfo.ClusterConstructor {
  public ay() {}

  public ay(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.k9(devicePtr, endpointId);
  }
}
