/*
 * Adapts ClusterReadMapping.BM to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadBmCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadBmCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.BM(cluster, obj, map);
  }

  public ClusterReadBmCommandInvoker(int i) {}
}
