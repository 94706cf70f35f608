/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.Oy.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o81 implements InteractionInfo.ClusterCommandFunction {
  public o81() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.Oy(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o81(int i) {}
}
