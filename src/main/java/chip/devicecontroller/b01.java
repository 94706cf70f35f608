/*
 * Wraps ClusterReadMapping.Vu as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b01 implements InteractionInfo.ClusterCommandFunction {
  public b01() {}

  public b01(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.Vu(cluster, callback, commandArgs);
  }
}
