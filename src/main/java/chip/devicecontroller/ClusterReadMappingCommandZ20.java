/*
 * Runs a cluster command by forwarding the cluster, callback and argument map to
 * ClusterReadMapping.Z20 in the order received. The class adds no behaviour of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandZ20 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandZ20() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Z20(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandZ20(int i) {}
}
