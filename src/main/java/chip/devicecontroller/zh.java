/*
 * Builds a cluster object by passing the Long and int arguments unchanged to ClusterInfoMapping.Db
 * and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class zh implements ClusterInfo.ClusterConstructor {
  public zh() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long l, int i) {
     return ClusterInfoMapping.Db(l, i);
  }

  public zh(int i) {}
}
