/*
 * Stateless ClusterCommandFunction: invokeCommand hands its cluster, callback and argument map,
 * untouched, straight to the static ClusterReadMapping.il call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j53 implements InteractionInfo.ClusterCommandFunction {
  public j53() {}

  public j53(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.il(cluster, callback, arguments);
  }
}
