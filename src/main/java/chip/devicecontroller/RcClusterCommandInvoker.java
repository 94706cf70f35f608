/*
 * Adapts ClusterReadMapping.rc to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class RcClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public RcClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.rc(cluster, commandType, arguments);
  }

  public RcClusterCommandInvoker(int i) {}
}
