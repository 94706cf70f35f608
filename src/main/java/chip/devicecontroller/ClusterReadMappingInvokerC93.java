package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * ClusterReadMappingInvokerC93 - Function wrapper for invokeCommand
 *
 * <p>This class implements ClusterCommandFunction to invoke the static method
 * ClusterReadMapping.lR.
 */
public final class ClusterReadMappingInvokerC93
    implements InteractionInfo.ClusterCommandFunction {
  /**
   * Holds no state, so a single instance can be reused for every call.
   */
  public ClusterReadMappingInvokerC93() {}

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
    ClusterReadMapping.lR(cluster, commandWrapper, params);
  }

  /** Overload whose argument is ignored. */
  public ClusterReadMappingInvokerC93(int i) {}
}
