/*
 * Wraps ClusterReadMapping.fS as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class au1 implements InteractionInfo.ClusterCommandFunction {
  public au1() {}

  public au1(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.fS(cluster, callback, commandArgs);
  }
}
