/*
 * Adapts ClusterReadMapping.Ec to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class EcClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public EcClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.Ec(cluster, commandType, arguments);
  }

  public EcClusterCommandInvoker(int i) {}
}
