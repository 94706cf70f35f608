/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.kc.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o72 implements InteractionInfo.ClusterCommandFunction {
  public o72() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.kc(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o72(int i) {}
}
