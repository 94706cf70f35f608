/*
 * Stateless ClusterCommandFunction whose invokeCommand passes the cluster, callback and argument
 * map unchanged to ClusterReadMapping.lp and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j41 implements InteractionInfo.ClusterCommandFunction {
  public j41() {}

  public j41(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.lp(cluster, callback, arguments);
  }
}
