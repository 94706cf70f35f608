package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterFactory4
    implements ClusterInfo.ClusterConstructor {
  public ClusterFactory4() {}

  /**
   * A function that constructs a cluster instance from two parameters.
   */
  @Override
  public final ChipClusters.BaseChipCluster create(Long arg1, int arg2) {
    // Both arguments are forwarded unchanged; a null arg1 is not checked here.
    return ClusterInfoMapping.createCluster(arg1, arg2);
  }

  public ClusterFactory4(int i) {}
}
