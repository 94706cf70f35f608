/*
 * Adapts ClusterReadMapping.IH to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class IhClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public IhClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.IH(cluster, commandType, arguments);
  }

  public IhClusterCommandInvoker(int i) {}
}
