/*
 * Implements the cluster command function by handing the cluster, callback and argument map
 * unchanged to ClusterReadMapping.sA; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fw1 implements InteractionInfo.ClusterCommandFunction {
  public fw1() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.sA(cluster, callback, commandArguments);
  }

  public fw1(int i) {}
}
