package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

/**
 * Builds a cluster for a device pointer and endpoint id by passing both straight to
 * ClusterInfoMapping.f8 and returning its result.
 */
public final class rh implements ClusterInfo.ClusterConstructor {
  public rh() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePointer, int endpointId) {
    return ClusterInfoMapping.f8(devicePointer, endpointId);
  }

  public rh(int i) {}
}
