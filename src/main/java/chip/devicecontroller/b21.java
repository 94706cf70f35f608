/*
 * Wraps ClusterReadMapping.tY as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b21 implements InteractionInfo.ClusterCommandFunction {
  public b21() {}

  public b21(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.tY(cluster, callback, commandArgs);
  }
}
