/*
 * Adapts ClusterReadMapping.x8 to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class X8ClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public X8ClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.x8(cluster, commandType, arguments);
  }

  public X8ClusterCommandInvoker(int i) {}
}
