/*
 * Adapts ClusterReadMapping.iT to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadITCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadITCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.iT(cluster, obj, map);
  }

  public ClusterReadITCommandInvoker(int i) {}
}
