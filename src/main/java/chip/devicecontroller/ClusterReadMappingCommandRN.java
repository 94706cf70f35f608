/*
 * Runs a cluster command by passing the cluster, callback and argument map unchanged to
 * ClusterReadMapping.rN. Null arguments are not checked here and go through as given.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandRN implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandRN() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.rN(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandRN(int i) {}
}
