/*
 * Adapts ClusterReadMapping.kz to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class KzClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public KzClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.kz(cluster, commandType, arguments);
  }

  public KzClusterCommandInvoker(int i) {}
}
