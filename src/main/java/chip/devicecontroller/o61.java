/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.eX.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o61 implements InteractionInfo.ClusterCommandFunction {
  public o61() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.eX(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o61(int i) {}
}
