/*
 * Stateless ClusterCommandFunction whose invokeCommand passes the cluster, callback and argument
 * map unchanged to ClusterReadMapping.dS and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j52 implements InteractionInfo.ClusterCommandFunction {
  public j52() {}

  public j52(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.dS(cluster, callback, arguments);
  }
}
