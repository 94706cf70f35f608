/*
 * Stateless ClusterCommandFunction whose invokeCommand forwards the cluster, callback and argument
 * map unchanged to ClusterReadMapping.tC and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j43 implements InteractionInfo.ClusterCommandFunction {
  public j43() {}

  public j43(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.tC(cluster, callback, arguments);
  }
}
