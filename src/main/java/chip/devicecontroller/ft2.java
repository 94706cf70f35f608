/*
 * Implements the cluster command function by handing the cluster, callback and argument map
 * unchanged to ClusterReadMapping.ta; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ft2 implements InteractionInfo.ClusterCommandFunction {
  public ft2() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.ta(cluster, callback, commandArguments);
  }

  public ft2(int i) {}
}
