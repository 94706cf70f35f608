/*
 * Adapts ClusterReadMapping.iE to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadIeCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadIeCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.iE(cluster, obj, map);
  }

  public ClusterReadIeCommandInvoker(int i) {}
}
