/*
 * Command function that passes its cluster, callback and commandArguments straight to
 * ClusterReadMapping.nS; it keeps no state, so one instance can be reused.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k82 implements InteractionInfo.ClusterCommandFunction {
  public k82() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.nS(cluster, callback, commandArguments);
  }

  public k82(int i) {}
}
