/*
 * Runs a cluster command by forwarding the cluster, callback and argument map, in that order, to
 * ClusterReadMapping.K5. Nothing is returned, and no argument is inspected first.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandK5 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandK5() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.K5(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandK5(int i) {}
}
