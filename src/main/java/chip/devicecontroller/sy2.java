/*
 * Implements the cluster command function by passing the cluster, callback and argument map,
 * unchanged and in that order, to ClusterReadMapping.NU.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class sy2 implements InteractionInfo.ClusterCommandFunction {
  public sy2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> arguments) {
    ClusterReadMapping.NU(cluster, callback, arguments);
  }

  public sy2(int i) {}
}
