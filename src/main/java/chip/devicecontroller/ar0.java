/*
 * Wraps ClusterReadMapping.CA as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ar0 implements InteractionInfo.ClusterCommandFunction {
  public ar0() {}

  public ar0(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.CA(cluster, callback, commandArgs);
  }
}
