package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * ClusterReadMappingInvokerBw2 - Function wrapper for invokeCommand
 *
 * <p>This class implements ClusterCommandFunction to invoke the static method
 * ClusterReadMapping.Si.
 */
public final class ClusterReadMappingInvokerBw2
    implements InteractionInfo.ClusterCommandFunction {
  /**
   * Holds no state, so a single instance can be reused for every call.
   */
  public ClusterReadMappingInvokerBw2() {}

  /**
   * Invokes the underlying static method.
   *
   * @param cluster the cluster the command is invoked on
   * @param commandWrapper the value passed through unchanged
   * @param params the map passed through unchanged
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object commandWrapper,
      Map params) {
    // All three arguments go on as given, with no null check or copy here, and anything the callee
    // throws reaches the caller unchanged.
    ClusterReadMapping.Si(cluster, commandWrapper, params);
  }

  /** Overload whose argument is ignored. */
  public ClusterReadMappingInvokerBw2(int i) {}
}
