/*
 * Runs a cluster command by forwarding the cluster, callback and argument map to
 * ClusterReadMapping.Ra in the same order. Any exception from that call is not caught here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandRa implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandRa() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Ra(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandRa(int i) {}
}
