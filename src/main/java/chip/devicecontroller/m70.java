/*
 * Creates a cluster object for a device pointer and endpoint id by passing both to
 * ClusterInfoMapping.o8 and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class m70 implements ClusterInfo.ClusterConstructor {
  public m70() {}

  @Override
  public final ChipClusters.BaseChipCluster create(final Long devicePtr, final int endpointId) {
    return ClusterInfoMapping.o8(devicePtr, endpointId);
  }

  public m70(int i) {}
}
