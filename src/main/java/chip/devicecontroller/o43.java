/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.Cq.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o43 implements InteractionInfo.ClusterCommandFunction {
  public o43() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.Cq(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o43(int i) {}
}
