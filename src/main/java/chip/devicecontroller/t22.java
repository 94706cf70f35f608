/*
 * Implements the cluster command function by passing the cluster, callback and argument map,
 * unchanged and in that order, to ClusterReadMapping.g1.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class t22 implements InteractionInfo.ClusterCommandFunction {
  public t22() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> arguments) {
    ClusterReadMapping.g1(cluster, callback, arguments);
  }

  public t22(int i) {}
}
