/*
 * Implements the cluster command function by handing the cluster, callback and argument map
 * unchanged to ClusterReadMapping.C6; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fs3 implements InteractionInfo.ClusterCommandFunction {
  public fs3() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.C6(cluster, callback, commandArguments);
  }

  public fs3(int i) {}
}
