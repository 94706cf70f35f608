/*
 * Adapts ClusterReadMapping.hI to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadHiCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadHiCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.hI(cluster, obj, map);
  }

  public ClusterReadHiCommandInvoker(int i) {}
}
