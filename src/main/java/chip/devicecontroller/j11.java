/*
 * Stateless ClusterCommandFunction whose invokeCommand forwards the cluster, callback and argument
 * map unchanged to ClusterReadMapping.zP and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j11 implements InteractionInfo.ClusterCommandFunction {
  public j11() {}

  public j11(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.zP(cluster, callback, arguments);
  }
}
