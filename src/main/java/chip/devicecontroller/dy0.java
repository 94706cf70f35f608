/*
 * Forwards command invocations unchanged to ClusterReadMapping.VI, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dy0 implements InteractionInfo.ClusterCommandFunction {
  public dy0() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.VI(cluster, args, arguments);
  }

  public dy0(int variant) {}
}
