/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.Yq.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class oc0 implements InteractionInfo.ClusterCommandFunction {
  public oc0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.Yq(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public oc0(int i) {}
}
