/*
 * Adapts ClusterReadMapping.fX to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadFxCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadFxCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.fX(cluster, obj, map);
  }

  public ClusterReadFxCommandInvoker(int i) {}
}
