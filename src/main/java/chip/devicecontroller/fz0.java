/*
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.Y1; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fz0 implements InteractionInfo.ClusterCommandFunction {
  public fz0() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Y1(cluster, callback, commandArguments);
  }

  public fz0(int i) {}
}
