/*
 * Cluster constructor with no state: create passes its Long and int arguments unchanged to
 * ClusterInfoMapping.S2 and returns the cluster it gives back.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ny implements ClusterInfo.ClusterConstructor
{
  public ny() {}

  @Override
  public final ChipClusters.BaseChipCluster create(final Long n, final int n2) {
    return ClusterInfoMapping.S2(n, n2);
  }

  public ny(int i) {}
}
