/*
 * Wraps ClusterReadMapping.S9 as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class aq0 implements InteractionInfo.ClusterCommandFunction {
  public aq0() {}

  public aq0(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.S9(cluster, callback, commandArgs);
  }
}
