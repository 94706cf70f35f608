/*
 * Runs a cluster command by handing the cluster, callback and argument map unchanged to
 * ClusterReadMapping.WO. The class holds no fields, so repeated or concurrent use shares nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandWO implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandWO() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.WO(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandWO(int i) {}
}
