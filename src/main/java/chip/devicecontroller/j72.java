/*
 * Stateless ClusterCommandFunction: invokeCommand hands its cluster, callback and argument map,
 * untouched, straight to the static ClusterReadMapping.mW call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j72 implements InteractionInfo.ClusterCommandFunction {
  public j72() {}

  public j72(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.mW(cluster, callback, arguments);
  }
}
