/*
 * Stateless ClusterCommandFunction whose invokeCommand passes the cluster, callback and argument
 * map unchanged to ClusterReadMapping.xI and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j02 implements InteractionInfo.ClusterCommandFunction {
  public j02() {}

  public j02(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.xI(cluster, callback, arguments);
  }
}
