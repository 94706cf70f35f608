/*
 * Adapts ClusterReadMapping.Bd to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadBdCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadBdCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.Bd(cluster, obj, map);
  }

  public ClusterReadBdCommandInvoker(int i) {}
}
