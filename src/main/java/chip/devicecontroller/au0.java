/*
 * Wraps ClusterReadMapping.r6 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class au0 implements InteractionInfo.ClusterCommandFunction {
  public au0() {}

  public au0(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.r6(cluster, callback, commandArgs);
  }
}
