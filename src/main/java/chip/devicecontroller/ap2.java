/*
 * Wraps ClusterReadMapping.dY as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ap2 implements InteractionInfo.ClusterCommandFunction {
  public ap2() {}

  public ap2(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.dY(cluster, callback, commandArgs);
  }
}
