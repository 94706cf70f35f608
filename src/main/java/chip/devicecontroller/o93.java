/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.fn.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o93 implements InteractionInfo.ClusterCommandFunction {
  public o93() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.fn(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o93(int i) {}
}
