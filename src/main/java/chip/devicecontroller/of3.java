/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.S1.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class of3 implements InteractionInfo.ClusterCommandFunction {
  public of3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.S1(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public of3(int i) {}
}
