/*
 * Adapts ClusterReadMapping.Dl to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class DlClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public DlClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.Dl(cluster, commandType, arguments);
  }

  public DlClusterCommandInvoker(int i) {}
}
