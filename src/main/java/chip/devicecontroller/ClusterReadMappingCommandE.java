/*
 * Runs a cluster command by forwarding the cluster, callback and argument map to
 * ClusterReadMapping.e in the same order. The class keeps no state and does no work of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandE implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandE() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.e(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandE(int i) {}
}
