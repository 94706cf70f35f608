/*
 * Adapts ClusterReadMapping.F8 to ClusterCommandFunction by forwarding the cluster, the callback
 * and the argument map as they arrive, with no checks.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kc0 implements InteractionInfo.ClusterCommandFunction {
  public kc0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.F8(cluster, callback, commandArguments);
  }

  public kc0(int i) {}
}
