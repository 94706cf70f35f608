/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.o0.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class of2 implements InteractionInfo.ClusterCommandFunction {
  public of2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.o0(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public of2(int i) {}
}
