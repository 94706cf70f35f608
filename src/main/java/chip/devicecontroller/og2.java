/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.Ks.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class og2 implements InteractionInfo.ClusterCommandFunction {
  public og2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.Ks(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public og2(int i) {}
}
