/*
 * Implements ClusterInfo.ClusterConstructor: create forwards devicePtr and endpoint to
 * ClusterInfoMapping.d9 and returns its BaseChipCluster unchanged, keeping no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructorD9 implements ClusterInfo.ClusterConstructor {
  public ClusterConstructorD9() {}

  @Override
  public ChipClusters.BaseChipCluster create(Long devicePtr, int endpoint) {
    return ClusterInfoMapping.d9(devicePtr, endpoint);
  }

  public ClusterConstructorD9(int i) {}
}
