/*
 * Stateless ClusterCommandFunction whose invokeCommand passes the cluster, callback and argument
 * map unchanged to ClusterReadMapping.SF and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jb3 implements InteractionInfo.ClusterCommandFunction {
  public jb3() {}

  public jb3(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.SF(cluster, callback, arguments);
  }
}
