/*
 * Wraps ClusterReadMapping.w40 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b22 implements InteractionInfo.ClusterCommandFunction {
  public b22() {}

  public b22(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.w40(cluster, callback, commandArgs);
  }
}
