package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

/**
 * Cluster constructor that hands its Long and int arguments unchanged to ClusterInfoMapping.x1 and
 * returns whatever that call gives back.
 */
public final class y70 implements ClusterInfo.ClusterConstructor {
  public y70() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long l, int i) {
    return ClusterInfoMapping.x1(l, i);
  }

  public y70(int i) {}
}
