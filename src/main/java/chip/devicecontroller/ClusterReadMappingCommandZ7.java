/*
 * Runs a cluster command by handing the cluster, callback and argument map unchanged to
 * ClusterReadMapping.Z7. Exceptions from that call propagate, and nothing is returned.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandZ7 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandZ7() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Z7(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandZ7(int i) {}
}
