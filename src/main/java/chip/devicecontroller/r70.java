/*
 * Builds a cluster for a device and endpoint by passing both unchanged to ClusterInfoMapping.C2
 * and returning the cluster it gives.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class r70 implements ClusterInfo.ClusterConstructor {
  public r70() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long device, int endpointId) {
    return ClusterInfoMapping.C2(device, endpointId);
  }

  public r70(int i) {}
}
