/*
 * Stateless ClusterCommandFunction: invokeCommand hands its cluster, callback and argument map,
 * untouched, straight to the static ClusterReadMapping.AH call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j12 implements InteractionInfo.ClusterCommandFunction {
  public j12() {}

  public j12(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.AH(cluster, callback, arguments);
  }
}
