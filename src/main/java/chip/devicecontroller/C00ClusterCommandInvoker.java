/*
 * Adapts ClusterReadMapping.C00 to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class C00ClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public C00ClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.C00(cluster, commandType, arguments);
  }

  public C00ClusterCommandInvoker(int i) {}
}
