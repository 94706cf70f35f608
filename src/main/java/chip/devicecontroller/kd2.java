/*
 * Implements ClusterCommandFunction as a pass-through to ClusterReadMapping.c00, handing over the
 * cluster, callback and argument map exactly as it receives them.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kd2 implements InteractionInfo.ClusterCommandFunction {
  public kd2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.c00(cluster, callback, commandArguments);
  }

  public kd2(int i) {}
}
