/*
 * Stateless ClusterCommandFunction whose invokeCommand forwards the cluster, callback and argument
 * map unchanged to ClusterReadMapping.xr and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j93 implements InteractionInfo.ClusterCommandFunction {
  public j93() {}

  public j93(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.xr(cluster, callback, arguments);
  }
}
