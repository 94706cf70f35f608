/*
 * Wraps ClusterReadMapping.e7 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class av0 implements InteractionInfo.ClusterCommandFunction {
  public av0() {}

  public av0(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.e7(cluster, callback, commandArgs);
  }
}
