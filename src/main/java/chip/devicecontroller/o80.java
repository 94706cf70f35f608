/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.wl.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o80 implements InteractionInfo.ClusterCommandFunction {
  public o80() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.wl(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o80(int i) {}
}
