/*
 * Adapts ClusterReadMapping.PE to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadPeCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadPeCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.PE(cluster, obj, map);
  }

  public ClusterReadPeCommandInvoker(int i) {}
}
