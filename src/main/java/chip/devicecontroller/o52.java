/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.Zt.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o52 implements InteractionInfo.ClusterCommandFunction {
  public o52() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.Zt(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o52(int i) {}
}
