/*
 * Wraps ClusterReadMapping.CB as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class as3 implements InteractionInfo.ClusterCommandFunction {
  public as3() {}

  public as3(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.CB(cluster, callback, commandArgs);
  }
}
