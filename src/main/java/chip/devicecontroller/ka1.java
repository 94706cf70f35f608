/*
 * Command function that forwards invokeCommand's cluster, callback and commandArguments to
 * ClusterReadMapping.zs as given; it holds no fields, so instances are interchangeable.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ka1 implements InteractionInfo.ClusterCommandFunction {
  public ka1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.zs(cluster, callback, commandArguments);
  }

  public ka1(int i) {}
}
