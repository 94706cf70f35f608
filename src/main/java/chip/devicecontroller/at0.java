/*
 * Wraps ClusterReadMapping.iM as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class at0 implements InteractionInfo.ClusterCommandFunction {
  public at0() {}

  public at0(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.iM(cluster, callback, commandArgs);
  }
}
