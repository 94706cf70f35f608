/*
 * Implements ClusterConstructor by passing the Long and int arguments straight to
 * ClusterInfoMapping.Q8 and returning its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class gi
    implements
      ClusterInfo.ClusterConstructor {
  public gi() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long arg0, int arg1) {
    return ClusterInfoMapping.Q8(arg0, arg1);
  }

  public gi(int i) {}
}
