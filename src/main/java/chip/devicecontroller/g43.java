/*
 * Implements the cluster command function by passing the cluster, callback and argument map
 * straight to ClusterReadMapping.Ce; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g43 implements InteractionInfo.ClusterCommandFunction {
  public g43() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Ce(cluster, callback, commandArguments);
  }

  public g43(int i) {}
}
