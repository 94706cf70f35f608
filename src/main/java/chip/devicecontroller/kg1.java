/*
 * Command function that delegates invokeCommand to ClusterReadMapping.vS with its three arguments
 * unchanged; it holds no fields, so one instance can serve many calls.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kg1 implements InteractionInfo.ClusterCommandFunction {
  public kg1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.vS(cluster, callback, commandArguments);
  }

  public kg1(int i) {}
}
