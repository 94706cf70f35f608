/*
 * Adapts ClusterReadMapping.qo to InteractionInfo.ClusterCommandFunction. invokeCommand forwards
 * cluster, commandType and arguments unchanged and returns nothing. Neither constructor stores any
 * state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class QoClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public QoClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.qo(cluster, commandType, arguments);
  }

  public QoClusterCommandInvoker(int i) {}
}
