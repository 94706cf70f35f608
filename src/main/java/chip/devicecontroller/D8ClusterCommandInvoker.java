/*
 * Adapts ClusterReadMapping.D8 to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class D8ClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public D8ClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.D8(cluster, commandType, arguments);
  }

  public D8ClusterCommandInvoker(int i) {}
}
