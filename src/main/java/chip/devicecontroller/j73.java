/*
 * Stateless ClusterCommandFunction whose invokeCommand forwards the cluster, callback and argument
 * map unchanged to ClusterReadMapping.Oz and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j73 implements InteractionInfo.ClusterCommandFunction {
  public j73() {}

  public j73(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.Oz(cluster, callback, arguments);
  }
}
