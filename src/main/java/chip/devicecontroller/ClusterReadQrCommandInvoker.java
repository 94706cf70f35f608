/*
 * Adapts ClusterReadMapping.Qr to ClusterCommandFunction, passing the cluster, argument object and
 * map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadQrCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadQrCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object obj, Map map) {
    ClusterReadMapping.Qr(cluster, obj, map);
  }

  public ClusterReadQrCommandInvoker(int i) {}
}
