/*
 * Adapts ClusterReadMapping.Yc to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadYcCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadYcCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.Yc(cluster, obj, map);
  }

  public ClusterReadYcCommandInvoker(int i) {}
}
