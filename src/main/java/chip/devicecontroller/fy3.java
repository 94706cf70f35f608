/*
 * Implements the cluster command function by passing the cluster, callback and argument map
 * straight to ClusterReadMapping.SZ; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fy3 implements InteractionInfo.ClusterCommandFunction {
  public fy3() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.SZ(cluster, callback, commandArguments);
  }

  public fy3(int i) {}
}
