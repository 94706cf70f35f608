/*
 * Adapts ClusterReadMapping.bR to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadBrCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadBrCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.bR(cluster, obj, map);
  }

  public ClusterReadBrCommandInvoker(int i) {}
}
