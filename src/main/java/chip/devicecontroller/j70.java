/*
 * ClusterConstructor whose create passes the pointer and endpoint unchanged to
 * ClusterInfoMapping.B4 and returns the BaseChipCluster it yields.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class j70 implements ClusterInfo.ClusterConstructor {
  public j70() {}

  public j70(int i) {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long pointer, int endpoint) {
    return ClusterInfoMapping.B4(pointer, endpoint);
  }
}
