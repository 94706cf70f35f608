/*
 * Adapts ClusterReadMapping.vo to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class VoClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public VoClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.vo(cluster, commandType, arguments);
  }

  public VoClusterCommandInvoker(int i) {}
}
