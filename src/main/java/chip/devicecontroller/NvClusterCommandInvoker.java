/*
 * Adapts ClusterReadMapping.Nv to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class NvClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public NvClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.Nv(cluster, commandType, arguments);
  }

  public NvClusterCommandInvoker(int i) {}
}
