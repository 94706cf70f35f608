/*
 * Forwards command invocations unchanged to ClusterReadMapping.r10, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dy1 implements InteractionInfo.ClusterCommandFunction {
  public dy1() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.r10(cluster, args, arguments);
  }

  public dy1(int variant) {}
}
