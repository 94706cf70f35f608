/*
 * Adapts ClusterReadMapping.TF to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadTfCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadTfCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.TF(cluster, obj, map);
  }

  public ClusterReadTfCommandInvoker(int i) {}
}
