/*
 * Runs a cluster command by passing the cluster, callback and argument map unchanged to
 * ClusterReadMapping.yA. The map is handed over as is and is neither copied nor checked.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandYA implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandYA() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.yA(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandYA(int i) {}
}
