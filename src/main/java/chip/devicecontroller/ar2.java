/*
 * Wraps ClusterReadMapping.ZB as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ar2 implements InteractionInfo.ClusterCommandFunction {
  public ar2() {}

  public ar2(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.ZB(cluster, callback, commandArgs);
  }
}
