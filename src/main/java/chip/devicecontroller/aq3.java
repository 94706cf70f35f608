/*
 * Wraps ClusterReadMapping.oD as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class aq3 implements InteractionInfo.ClusterCommandFunction {
  public aq3() {}

  public aq3(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.oD(cluster, callback, commandArgs);
  }
}
