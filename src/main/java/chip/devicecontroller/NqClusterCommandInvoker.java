/*
 * Adapts ClusterReadMapping.NQ to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class NqClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public NqClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.NQ(cluster, commandType, arguments);
  }

  public NqClusterCommandInvoker(int i) {}
}
