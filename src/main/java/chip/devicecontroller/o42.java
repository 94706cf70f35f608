/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.vR.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o42 implements InteractionInfo.ClusterCommandFunction {
  public o42() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.vR(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public o42(int i) {}
}
