/*
 * Acts as a cluster constructor that hands the device pointer and endpoint id to
 * ClusterInfoMapping.c6 and returns its cluster.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class e70 implements ClusterInfo.ClusterConstructor {
  public e70() {}

  @Override
  public final ChipClusters.BaseChipCluster create(java.lang.Long devicePtr, int endpointId){ return ClusterInfoMapping.c6(devicePtr, endpointId); }

  public e70(int variant) {}
}
