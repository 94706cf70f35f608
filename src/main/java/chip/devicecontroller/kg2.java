/*
 * Implements ClusterCommandFunction as a direct pass-through to ClusterReadMapping.t50, handing
 * over the cluster, callback and commandArguments in order with no checks.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kg2 implements InteractionInfo.ClusterCommandFunction {
  public kg2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.t50(cluster, callback, commandArguments);
  }

  public kg2(int i) {}
}
