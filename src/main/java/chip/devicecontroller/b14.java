/*
 * Wraps ClusterReadMapping.RC as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b14 implements InteractionInfo.ClusterCommandFunction {
  public b14() {}

  public b14(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.RC(cluster, callback, commandArgs);
  }
}
