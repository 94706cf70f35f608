/*
 * Runs a cluster command by passing the cluster, callback and argument map straight to
 * ClusterReadMapping.AZ in the same order. Null arguments are forwarded as they are, with no
 * checking.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandAZ implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandAZ() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.AZ(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandAZ(int i) {}
}
