/*
 * Adapts ClusterReadMapping.cc to InteractionInfo.ClusterCommandFunction. invokeCommand hands
 * cluster, commandType and arguments over as given and returns nothing. Neither constructor keeps
 * any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class CcClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public CcClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.cc(cluster, commandType, arguments);
  }

  public CcClusterCommandInvoker(int i) {}
}
