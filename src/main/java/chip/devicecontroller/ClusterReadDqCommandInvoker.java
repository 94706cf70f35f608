/*
 * Adapts ClusterReadMapping.dQ to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadDqCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadDqCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.dQ(cluster, obj, map);
  }

  public ClusterReadDqCommandInvoker(int i) {}
}
