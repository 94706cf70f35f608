/*
 * Adapts ClusterReadMapping.hP to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadHpCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadHpCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.hP(cluster, obj, map);
  }

  public ClusterReadHpCommandInvoker(int i) {}
}
