/*
 * Adapts ClusterReadMapping.Q2 to ClusterCommandFunction, forwarding its three arguments in order;
 * it has no fields, so instances can be reused freely.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kd3 implements InteractionInfo.ClusterCommandFunction {
  public kd3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Q2(cluster, callback, commandArguments);
  }

  public kd3(int i) {}
}
