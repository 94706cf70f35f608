/*
 * Builds a cluster object by passing the Long and int arguments straight to ClusterInfoMapping.W;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructor4 implements ClusterInfo.ClusterConstructor {
  public ClusterConstructor4() {}

  public ClusterConstructor4(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long l, int i) {
    return ClusterInfoMapping.W(l, i);
  }
}
