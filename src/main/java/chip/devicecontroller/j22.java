/*
 * Stateless ClusterCommandFunction whose invokeCommand forwards the cluster, callback and argument
 * map unchanged to ClusterReadMapping.M2 and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j22 implements InteractionInfo.ClusterCommandFunction {
  public j22() {}

  public j22(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.M2(cluster, callback, arguments);
  }
}
