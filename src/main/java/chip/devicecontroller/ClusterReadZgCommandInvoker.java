/*
 * Adapts ClusterReadMapping.zg to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadZgCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadZgCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.zg(cluster, obj, map);
  }

  public ClusterReadZgCommandInvoker(int i) {}
}
