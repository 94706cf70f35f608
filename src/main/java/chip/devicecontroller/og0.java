/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.d1.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class og0 implements InteractionInfo.ClusterCommandFunction {
  public og0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.d1(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public og0(int i) {}
}
