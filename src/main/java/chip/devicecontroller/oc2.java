/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.te.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class oc2 implements InteractionInfo.ClusterCommandFunction {
  public oc2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.te(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public oc2(int i) {}
}
