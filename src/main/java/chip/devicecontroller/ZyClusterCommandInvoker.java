/*
 * Adapts ClusterReadMapping.zY to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ZyClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ZyClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.zY(cluster, commandType, arguments);
  }

  public ZyClusterCommandInvoker(int i) {}
}
