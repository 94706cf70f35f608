/*
 * Acts as a ClusterInfo.ClusterConstructor. create forwards devicePointer and endpointId unchanged
 * to ClusterInfoMapping.Ib and returns the cluster object that call yields.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class ClusterConstructorCreator implements ClusterInfo.ClusterConstructor {
  public ClusterConstructorCreator() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePointer, int endpointId) {
    return ClusterInfoMapping.Ib(devicePointer, endpointId);
  }

  public ClusterConstructorCreator(int i) {}
}
