/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.DI.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class oc3 implements InteractionInfo.ClusterCommandFunction {
  public oc3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.DI(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public oc3(int i) {}
}
