/*
 * Adapts ClusterReadMapping.u6 to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class U6ClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public U6ClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.u6(cluster, commandType, arguments);
  }

  public U6ClusterCommandInvoker(int i) {}
}
