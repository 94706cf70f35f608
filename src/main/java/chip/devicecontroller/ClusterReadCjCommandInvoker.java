/*
 * Adapts ClusterReadMapping.Cj to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCjCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCjCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.Cj(cluster, obj, map);
  }

  public ClusterReadCjCommandInvoker(int i) {}
}
