/*
 * Stateless ClusterCommandFunction whose invokeCommand passes the cluster, callback and argument
 * map unchanged to ClusterReadMapping.j20 and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j24 implements InteractionInfo.ClusterCommandFunction {
  public j24() {}

  public j24(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.j20(cluster, callback, arguments);
  }
}
