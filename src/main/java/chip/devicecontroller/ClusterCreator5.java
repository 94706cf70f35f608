/*
 * Adapts ClusterInfoMapping.K7 to ClusterConstructor, returning the cluster that call builds from
 * the given Long and int.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterCreator5 implements ClusterInfo.ClusterConstructor {
  public ClusterCreator5() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long aLong, int n) {
    return ClusterInfoMapping.K7(aLong, n);
  }

  public ClusterCreator5(int i) {}
}
