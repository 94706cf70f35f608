package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

/**
 * ClusterConstructorO2 - Function wrapper for create
 *
 * <p>This class implements ClusterConstructor to invoke the static method
 * ClusterInfoMapping.o2.
 */
public final class ClusterConstructorO2 implements ClusterInfo.ClusterConstructor {
  /**
   * Holds no state, so one instance can build clusters for any controller.
   */
  public ClusterConstructorO2() {}

  /**
   * Create a new instance of the cluster.
   *
   * @param chipDeviceController the controller handle passed through unchanged
   * @param endpointId the endpoint passed through unchanged
   * @return the cluster instance
   */
  @Override
  public final ChipClusters.BaseChipCluster create(Long chipDeviceController, int endpointId) {
    // The controller handle stays a boxed Long and goes on as given, null included; endpointId
    // gets no range check here.
    return ClusterInfoMapping.o2(chipDeviceController, endpointId);
  }

  /** Overload whose argument is ignored. */
  public ClusterConstructorO2(int i) {}
}
