/*
 * Wraps ClusterReadMapping.YH as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b23 implements InteractionInfo.ClusterCommandFunction {
  public b23() {}

  public b23(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.YH(cluster, callback, commandArgs);
  }
}
