/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.F2.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class oc1 implements InteractionInfo.ClusterCommandFunction {
  public oc1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.F2(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public oc1(int i) {}
}
