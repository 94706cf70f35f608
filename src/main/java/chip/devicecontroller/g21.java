/*
 * Implements the cluster command function by passing the cluster, callback and argument map
 * straight to ClusterReadMapping.dD; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g21 implements InteractionInfo.ClusterCommandFunction {
  public g21() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.dD(cluster, callback, commandArguments);
  }

  public g21(int i) {}
}
