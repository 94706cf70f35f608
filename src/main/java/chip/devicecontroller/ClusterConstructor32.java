/*
 * Builds a cluster object by passing the Long and int arguments straight to ClusterInfoMapping.Gb;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructor32 implements ClusterInfo.ClusterConstructor {
  public ClusterConstructor32() {}

  public ClusterConstructor32(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long l, int i) {
    return ClusterInfoMapping.Gb(l, i);
  }
}
