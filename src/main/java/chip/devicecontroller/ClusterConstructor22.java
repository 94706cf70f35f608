/*
 * Builds a cluster object by passing the Long and int arguments straight to ClusterInfoMapping.t7;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructor22 implements ClusterInfo.ClusterConstructor {
  public ClusterConstructor22() {}

  public ClusterConstructor22(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long l, int i) {
    return ClusterInfoMapping.t7(l, i);
  }
}
