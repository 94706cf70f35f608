/*
 * Adapts ClusterReadMapping.KY to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class KyClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public KyClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.KY(cluster, commandType, arguments);
  }

  public KyClusterCommandInvoker(int i) {}
}
