/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.m00.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class od0 implements InteractionInfo.ClusterCommandFunction {
  public od0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.m00(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public od0(int i) {}
}
