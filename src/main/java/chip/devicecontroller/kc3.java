/*
 * Implements ClusterCommandFunction by delegating to ClusterReadMapping.Nk with the three
 * invokeCommand arguments in their original order and no extra processing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kc3 implements InteractionInfo.ClusterCommandFunction {
  public kc3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Nk(cluster, callback, commandArguments);
  }

  public kc3(int i) {}
}
