/*
 * Runs a cluster command by passing the cluster, callback and argument map to
 * ClusterReadMapping.dg in the order received. No argument is checked or copied before that call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandDG implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandDG() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.dg(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandDG(int i) {}
}
