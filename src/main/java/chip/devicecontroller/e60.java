/*
 * Acts as a cluster constructor that hands the device pointer and endpoint id to
 * ClusterInfoMapping.Z3 and returns its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class e60 implements ClusterInfo.ClusterConstructor {
  public e60() {}

  @Override
  public final ChipClusters.BaseChipCluster create(java.lang.Long devicePtr, int endpointId){ return ClusterInfoMapping.Z3(devicePtr, endpointId); }

  public e60(int variant) {}
}
