/*
 * Adapts ClusterReadMapping.lv to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadLvCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadLvCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.lv(cluster, obj, map);
  }

  public ClusterReadLvCommandInvoker(int i) {}
}
