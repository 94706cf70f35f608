/*
 * Wraps ClusterReadMapping.l9 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ar1 implements InteractionInfo.ClusterCommandFunction {
  public ar1() {}

  public ar1(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.l9(cluster, callback, commandArgs);
  }
}
