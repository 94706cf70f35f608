/*
 * Runs a cluster command by forwarding the cluster, callback and argument map, unchanged and in
 * that order, to ClusterReadMapping.a5. It adds no checks or result handling of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandA5 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandA5() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.a5(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandA5(int i) {}
}
