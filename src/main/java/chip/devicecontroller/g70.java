/*
 * Builds a cluster object for a device pointer and endpoint id by returning ClusterInfoMapping.R's
 * result; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class g70 implements ClusterInfo.ClusterConstructor {
  public g70() {}

  @Override
  public ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
    return ClusterInfoMapping.R(devicePtr, endpointId);
  }

  public g70(int i) {}
}
