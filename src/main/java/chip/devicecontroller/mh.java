/*
 * Creates a cluster object for a device pointer and endpoint id by delegating both to
 * ClusterInfoMapping.x5 and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class mh implements ClusterInfo.ClusterConstructor {
  public mh() {}

  @Override
  public final ChipClusters.BaseChipCluster create(final Long devicePtr, final int endpointId) {
    return ClusterInfoMapping.x5(devicePtr, endpointId);
  }

  public mh(int i) {}
}
