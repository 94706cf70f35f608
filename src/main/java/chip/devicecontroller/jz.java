/*
 * Cluster constructor that returns ClusterInfoMapping.s7 called with the given device pointer and
 * endpoint id, passed through unchanged; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class jz
    implements ClusterInfo.ClusterConstructor {
  public jz() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.s7(devicePtr, endpointId);
  }

  public jz(int i) {}
}
