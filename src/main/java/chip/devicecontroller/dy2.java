/*
 * Forwards command invocations unchanged to ClusterReadMapping.q6, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dy2 implements InteractionInfo.ClusterCommandFunction {
  public dy2() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.q6(cluster, args, arguments);
  }

  public dy2(int variant) {}
}
