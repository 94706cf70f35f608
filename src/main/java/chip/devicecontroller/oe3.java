/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.Dn.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class oe3 implements InteractionInfo.ClusterCommandFunction {
  public oe3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.Dn(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public oe3(int i) {}
}
