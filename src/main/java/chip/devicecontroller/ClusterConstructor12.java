/*
 * Builds a cluster object by passing the Long and int arguments straight to ClusterInfoMapping.T3;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructor12 implements ClusterInfo.ClusterConstructor {
  public ClusterConstructor12() {}

  public ClusterConstructor12(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long l, int i) {
    return ClusterInfoMapping.T3(l, i);
  }
}
