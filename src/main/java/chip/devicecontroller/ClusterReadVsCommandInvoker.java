/*
 * Adapts ClusterReadMapping.vs to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadVsCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadVsCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.vs(cluster, obj, map);
  }

  public ClusterReadVsCommandInvoker(int i) {}
}
