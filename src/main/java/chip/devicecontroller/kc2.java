/*
 * Command function whose invokeCommand hands its cluster, callback and commandArguments straight
 * to ClusterReadMapping.tH; it stores nothing, so any instance behaves the same.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kc2 implements InteractionInfo.ClusterCommandFunction {
  public kc2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.tH(cluster, callback, commandArguments);
  }

  public kc2(int i) {}
}
