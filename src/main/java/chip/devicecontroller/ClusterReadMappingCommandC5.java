/*
 * Runs a cluster command by forwarding the cluster, callback and argument map unchanged to
 * ClusterReadMapping.C5. Since invokeCommand returns void, this class adds nothing beyond that
 * single call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadMappingCommandC5 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMappingCommandC5() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.C5(cluster, callback, commandArguments);
  }

  public ClusterReadMappingCommandC5(int i) {}
}
