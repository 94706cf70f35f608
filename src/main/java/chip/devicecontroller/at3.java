/*
 * Wraps ClusterReadMapping.Vz as an InteractionInfo command function, handing it the cluster,
 * callback and argument map without change.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class at3 implements InteractionInfo.ClusterCommandFunction {
  public at3() {}

  public at3(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map commandArgs) {
    ClusterReadMapping.Vz(cluster, callback, commandArgs);
  }
}
