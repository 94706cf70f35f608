/*
 * Runs a cluster command by passing the cluster, callback and argument map unchanged to
 * ClusterReadMapping.gS. Any exception thrown there propagates straight out of invokeCommand.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandGS implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandGS() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.gS(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandGS(int i) {}
}
