/*
 * Stateless ClusterCommandFunction: invokeCommand hands its cluster, callback and argument map,
 * untouched, straight to the static ClusterReadMapping.Xo call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j34 implements InteractionInfo.ClusterCommandFunction {
  public j34() {}

  public j34(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.Xo(cluster, callback, arguments);
  }
}
