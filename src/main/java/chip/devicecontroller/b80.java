/*
 * Builds a cluster object for a device pointer and endpoint by delegating both arguments unchanged
 * to ClusterInfoMapping.hb.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class b80 implements ClusterInfo.ClusterConstructor {
  public b80() {}

  public b80(int i) {}

  @Override
  public ChipClusters.BaseChipCluster create(Long devicePtr, int ep) {
    return ClusterInfoMapping.hb(devicePtr, ep);
  }
}
