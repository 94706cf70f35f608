/*
 * Runs a cluster command by handing the cluster, callback and argument map unchanged to
 * ClusterReadMapping.oi. The class is stateless, so a single instance may be shared across calls.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandOI implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandOI() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.oi(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandOI(int i) {}
}
