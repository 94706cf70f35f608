/*
 * Wraps ClusterReadMapping.fa as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class au2 implements InteractionInfo.ClusterCommandFunction {
  public au2() {}

  public au2(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.fa(cluster, callback, commandArgs);
  }
}
