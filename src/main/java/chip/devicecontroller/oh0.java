/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.vE.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class oh0 implements InteractionInfo.ClusterCommandFunction {
  public oh0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.vE(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public oh0(int i) {}
}
