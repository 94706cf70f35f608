/*
 * Runs a cluster command by handing the cluster, callback and argument map unchanged to
 * ClusterReadMapping.DV. It performs no validation, so null or unexpected map contents reach that
 * method as is.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandDV implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandDV() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.DV(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandDV(int i) {}
}
