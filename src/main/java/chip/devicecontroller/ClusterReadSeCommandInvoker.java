/*
 * Adapts ClusterReadMapping.SE to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadSeCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadSeCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.SE(cluster, obj, map);
  }

  public ClusterReadSeCommandInvoker(int i) {}
}
