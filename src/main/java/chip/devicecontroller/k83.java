/*
 * Implements ClusterCommandFunction by delegating invokeCommand to ClusterReadMapping.G30 with the
 * same three arguments, in the same order, adding no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k83 implements InteractionInfo.ClusterCommandFunction {
  public k83() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.G30(cluster, callback, commandArguments);
  }

  public k83(int i) {}
}
