/*
 * Implements the cluster command function by passing the cluster, callback and argument map,
 * unchanged and in that order, to ClusterReadMapping.KE.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class t14 implements InteractionInfo.ClusterCommandFunction {
  public t14() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> arguments) {
    ClusterReadMapping.KE(cluster, callback, arguments);
  }

  public t14(int i) {}
}
