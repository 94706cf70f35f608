/*
 * Adapts ClusterReadMapping.XF to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadXfCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadXfCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.XF(cluster, obj, map);
  }

  public ClusterReadXfCommandInvoker(int i) {}
}
