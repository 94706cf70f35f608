/*
 * Adapts ClusterReadMapping.k8 to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class K8ClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public K8ClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.k8(cluster, commandType, arguments);
  }

  public K8ClusterCommandInvoker(int i) {}
}
