/*
 * Adapts ClusterReadMapping.YY to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadYyCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadYyCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.YY(cluster, obj, map);
  }

  public ClusterReadYyCommandInvoker(int i) {}
}
