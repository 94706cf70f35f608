/*
 * Runs a cluster command by forwarding the cluster, callback and argument map, unchanged and in
 * that order, to ClusterReadMapping.DS. The class holds no state, so one instance can serve any
 * number of calls.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandDS implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandDS() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.DS(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandDS(int i) {}
}
