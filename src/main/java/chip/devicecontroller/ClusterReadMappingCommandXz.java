/*
 * Runs a cluster command by forwarding the cluster, callback and argument map, in that order, to
 * ClusterReadMapping.Xz. It performs no validation and returns nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandXz implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandXz() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Xz(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandXz(int i) {}
}
