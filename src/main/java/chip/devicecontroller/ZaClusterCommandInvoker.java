/*
 * Adapts ClusterReadMapping.Za to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ZaClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ZaClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.Za(cluster, commandType, arguments);
  }

  public ZaClusterCommandInvoker(int i) {}
}
