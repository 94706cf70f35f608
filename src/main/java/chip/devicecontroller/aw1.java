/*
 * Wraps ClusterReadMapping.x7 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class aw1 implements InteractionInfo.ClusterCommandFunction {
  public aw1() {}

  public aw1(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.x7(cluster, callback, commandArgs);
  }
}
