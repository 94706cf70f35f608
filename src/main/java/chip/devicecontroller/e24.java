/*
 * Forwards command invocations unchanged to ClusterReadMapping.MY, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e24 implements InteractionInfo.ClusterCommandFunction {
  public e24() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.MY(cluster, args, arguments);
  }

  public e24(int variant) {}
}
