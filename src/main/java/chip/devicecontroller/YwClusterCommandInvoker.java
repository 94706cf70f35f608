/*
 * Adapts ClusterReadMapping.Yw to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class YwClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public YwClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.Yw(cluster, commandType, arguments);
  }

  public YwClusterCommandInvoker(int i) {}
}
