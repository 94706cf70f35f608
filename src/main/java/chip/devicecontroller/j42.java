/*
 * Stateless ClusterCommandFunction: invokeCommand hands its cluster, callback and argument map,
 * untouched, straight to the static ClusterReadMapping.J5 call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class j42 implements InteractionInfo.ClusterCommandFunction {
  public j42() {}

  public j42(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.J5(cluster, callback, arguments);
  }
}
