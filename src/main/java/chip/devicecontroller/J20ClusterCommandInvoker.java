/*
 * Adapts ClusterReadMapping.J20 to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class J20ClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public J20ClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.J20(cluster, commandType, arguments);
  }

  public J20ClusterCommandInvoker(int i) {}
}
