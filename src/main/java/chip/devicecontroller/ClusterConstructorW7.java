/*
 * Implements ClusterInfo.ClusterConstructor: create forwards devicePtr and endpoint to
 * ClusterInfoMapping.W7 and returns its BaseChipCluster unchanged, keeping no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructorW7 implements ClusterInfo.ClusterConstructor {
  public ClusterConstructorW7() {}

  @Override
  public ChipClusters.BaseChipCluster create(Long devicePtr, int endpoint) {
    return ClusterInfoMapping.W7(devicePtr, endpoint);
  }

  public ClusterConstructorW7(int i) {}
}
