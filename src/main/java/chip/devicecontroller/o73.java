/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.s5.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o73 implements InteractionInfo.ClusterCommandFunction {
  public o73() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.s5(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o73(int i) {}
}
