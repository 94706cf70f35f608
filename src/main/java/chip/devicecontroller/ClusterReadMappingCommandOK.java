/*
 * Runs a cluster command by forwarding the cluster, callback and argument map straight to
 * ClusterReadMapping.OK in the order received. It adds no checks, copying or result handling.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandOK implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandOK() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.OK(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandOK(int i) {}
}
