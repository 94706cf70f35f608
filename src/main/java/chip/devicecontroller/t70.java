/*
 * Builds a cluster for a device pointer and endpoint id by handing both to ClusterInfoMapping.J9
 * and returning its result unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class t70 implements ClusterInfo.ClusterConstructor {
  public t70() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.J9(devicePtr, endpointId);
  }

  public t70(int i) {}
}
