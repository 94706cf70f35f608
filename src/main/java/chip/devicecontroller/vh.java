/*
 * Cluster constructor that delegates to ClusterInfoMapping.D4 with the given device id and
 * endpoint id and returns its cluster unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class vh implements ClusterInfo.ClusterConstructor {
  public vh() {}

  @Override
  public ChipClusters.BaseChipCluster create(Long deviceId, int endpointId) {
    return ClusterInfoMapping.D4(deviceId, endpointId);
  }

  // The argument is ignored.
  public vh(int ignored) {}
}
