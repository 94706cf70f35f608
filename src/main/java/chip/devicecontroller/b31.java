/*
 * Wraps ClusterReadMapping.t6 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b31 implements InteractionInfo.ClusterCommandFunction {
  public b31() {}

  public b31(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.t6(cluster, callback, commandArgs);
  }
}
