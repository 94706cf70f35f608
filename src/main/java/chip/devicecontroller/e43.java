/*
 * Forwards command invocations unchanged to ClusterReadMapping.hs, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e43 implements InteractionInfo.ClusterCommandFunction {
  public e43() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.hs(cluster, args, arguments);
  }

  public e43(int variant) {}
}
