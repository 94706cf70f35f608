/*
 * Implements the cluster command function by passing the cluster, callback and argument map
 * straight to ClusterReadMapping.PV; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fy0 implements InteractionInfo.ClusterCommandFunction {
  public fy0() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.PV(cluster, callback, commandArguments);
  }

  public fy0(int i) {}
}
