/*
 * Adapts ClusterReadMapping.yv to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadYvCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadYvCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.yv(cluster, obj, map);
  }

  public ClusterReadYvCommandInvoker(int i) {}
}
