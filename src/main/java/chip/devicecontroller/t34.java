/*
 * Implements the cluster command function by passing the cluster, callback and argument map,
 * unchanged and in that order, to ClusterReadMapping.mE.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class t34 implements InteractionInfo.ClusterCommandFunction {
  public t34() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> arguments) {
    ClusterReadMapping.mE(cluster, callback, arguments);
  }

  public t34(int i) {}
}
