/*
 * Implements the cluster command function by passing the cluster, callback and argument map,
 * unchanged and in that order, to ClusterReadMapping.u.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class sz3 implements InteractionInfo.ClusterCommandFunction {
  public sz3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> arguments) {
    ClusterReadMapping.u(cluster, callback, arguments);
  }

  public sz3(int i) {}
}
