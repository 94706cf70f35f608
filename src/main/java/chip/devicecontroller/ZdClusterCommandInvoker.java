/*
 * Adapts ClusterReadMapping.Zd to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ZdClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ZdClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.Zd(cluster, commandType, arguments);
  }

  public ZdClusterCommandInvoker(int i) {}
}
