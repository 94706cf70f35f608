/*
 * Adapts ClusterReadMapping.gq to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class GqClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public GqClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.gq(cluster, commandType, arguments);
  }

  public GqClusterCommandInvoker(int i) {}
}
