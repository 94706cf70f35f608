/*
 * Adapts ClusterReadMapping.EO to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class EoClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public EoClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.EO(cluster, commandType, arguments);
  }

  public EoClusterCommandInvoker(int i) {}
}
