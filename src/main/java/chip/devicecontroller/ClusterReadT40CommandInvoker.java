/*
 * Adapts ClusterReadMapping.t40 to ClusterCommandFunction, passing the cluster, argument object
 * and map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadT40CommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadT40CommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.t40(cluster, obj, map);
  }

  public ClusterReadT40CommandInvoker(int i) {}
}
