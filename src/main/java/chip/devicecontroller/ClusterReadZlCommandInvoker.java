/*
 * Adapts ClusterReadMapping.zL to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadZlCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadZlCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.zL(cluster, obj, map);
  }

  public ClusterReadZlCommandInvoker(int i) {}
}
