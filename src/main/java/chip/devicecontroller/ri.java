package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

/**
 * Builds a cluster for a device pointer and endpoint id by passing both straight to
 * ClusterInfoMapping.Va and returning its result.
 */
public final class ri implements ClusterInfo.ClusterConstructor {
  public ri() {}

  @Override
  public final ChipClusters.BaseChipCluster create(Long devicePointer, int endpointId) {
    return ClusterInfoMapping.Va(devicePointer, endpointId);
  }

  public ri(int i) {}
}
