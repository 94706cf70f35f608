/*
 * Implements the cluster command function by handing the cluster, callback and argument map
 * unchanged to ClusterReadMapping.Mt; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g14 implements InteractionInfo.ClusterCommandFunction {
  public g14() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Mt(cluster, callback, commandArguments);
  }

  public g14(int i) {}
}
