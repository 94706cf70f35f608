/*
 * Adapts ClusterReadMapping.VB to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class VbClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public VbClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.VB(cluster, commandType, arguments);
  }

  public VbClusterCommandInvoker(int i) {}
}
