/*
 * Builds a cluster object for a device pointer and endpoint id by returning ClusterInfoMapping.G's
 * result; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class fu implements ClusterInfo.ClusterConstructor {
  public fu() {}

  @Override
  public ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.G(devicePtr, endpointId);
  }

  public fu(int i) {}
}
