/*
 * Implements ClusterCommandFunction by passing the cluster, callback and commandArguments straight
 * to ClusterReadMapping.w9, with no checks or conversion in between.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kf0 implements InteractionInfo.ClusterCommandFunction {
  public kf0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.w9(cluster, callback, commandArguments);
  }

  public kf0(int i) {}
}
