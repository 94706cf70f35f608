/*
 * Adapts ClusterReadMapping.Xt to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadXtCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadXtCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.Xt(cluster, obj, map);
  }

  public ClusterReadXtCommandInvoker(int i) {}
}
