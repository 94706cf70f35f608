package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * ClusterReadMappingInvokerBz0 - Function wrapper for invokeCommand
 *
 * <p>This class implements ClusterCommandFunction to invoke the static method
 * ClusterReadMapping.Xn.
 */
public final class ClusterReadMappingInvokerBz0
    implements InteractionInfo.ClusterCommandFunction {
  /**
   * Holds no state, so a single instance can be reused for every call.
   */
  public ClusterReadMappingInvokerBz0() {}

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
    ClusterReadMapping.Xn(cluster, commandWrapper, params);
  }

  /** Overload whose argument is ignored. */
  public ClusterReadMappingInvokerBz0(int i) {}
}
