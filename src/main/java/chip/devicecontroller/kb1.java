/*
 * Implements ClusterCommandFunction as a direct pass-through to ClusterReadMapping.y10 with the
 * same cluster, callback and commandArguments; it keeps no state between calls.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kb1 implements InteractionInfo.ClusterCommandFunction {
  public kb1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.y10(cluster, callback, commandArguments);
  }

  public kb1(int i) {}
}
