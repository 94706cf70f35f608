/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.U4.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ob1 implements InteractionInfo.ClusterCommandFunction {
  public ob1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.U4(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public ob1(int i) {}
}
