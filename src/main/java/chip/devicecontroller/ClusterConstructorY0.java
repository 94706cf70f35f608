/*
 * Builds a cluster object from a Long and an int by passing both to ClusterInfoMapping.Y0 and
 * returning its result unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructorY0 implements ClusterInfo.ClusterConstructor {
  public ClusterConstructorY0() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long l, int i) {
    return ClusterInfoMapping.Y0(l, i);
  }

  public ClusterConstructorY0(int i) {}
}
