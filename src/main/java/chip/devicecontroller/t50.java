/*
 * Builds a cluster for a device pointer and endpoint id by handing both to ClusterInfoMapping.Z8
 * and returning its result unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class t50 implements ClusterInfo.ClusterConstructor {
  public t50() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.Z8(devicePtr, endpointId);
  }

  public t50(int i) {}
}
