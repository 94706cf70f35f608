/*
 * Wraps ClusterReadMapping.u60 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ax0 implements InteractionInfo.ClusterCommandFunction {
  public ax0() {}

  public ax0(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.u60(cluster, callback, commandArgs);
  }
}
