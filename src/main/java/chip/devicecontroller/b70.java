/*
 * Builds a cluster object for a device pointer and endpoint by delegating both arguments unchanged
 * to ClusterInfoMapping.pa.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class b70 implements ClusterInfo.ClusterConstructor {
  public b70() {}

  public b70(int i) {}

  @Override
  public ChipClusters.BaseChipCluster create(Long devicePtr, int ep) {
    return ClusterInfoMapping.pa(devicePtr, ep);
  }
}
