/*
 * Wraps ClusterReadMapping.S5 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class as1 implements InteractionInfo.ClusterCommandFunction {
  public as1() {}

  public as1(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.S5(cluster, callback, commandArgs);
  }
}
