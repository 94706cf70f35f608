/*
 * Builds a cluster for a device pointer and endpoint id by handing both to ClusterInfoMapping.j8
 * and returning its result unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class t20 implements ClusterInfo.ClusterConstructor {
  public t20() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.j8(devicePtr, endpointId);
  }

  public t20(int i) {}
}
