package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

/**
 * Cluster constructor that passes the Long and int arguments straight to ClusterInfoMapping.q5 and
 * returns its result.
 */
public final class y60 implements ClusterInfo.ClusterConstructor {
  public y60() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long l, int i) {
    return ClusterInfoMapping.q5(l, i);
  }

  public y60(int i) {}
}
