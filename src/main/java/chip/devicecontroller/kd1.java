/*
 * Command function that forwards invokeCommand to ClusterReadMapping.Td with the same cluster,
 * callback and commandArguments, adding no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kd1 implements InteractionInfo.ClusterCommandFunction {
  public kd1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Td(cluster, callback, commandArguments);
  }

  public kd1(int i) {}
}
