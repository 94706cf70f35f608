/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.Oe.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class of1 implements InteractionInfo.ClusterCommandFunction {
  public of1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.Oe(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public of1(int i) {}
}
