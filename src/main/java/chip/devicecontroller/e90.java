/*
 * Forwards command invocations unchanged to ClusterReadMapping.ZT, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e90 implements InteractionInfo.ClusterCommandFunction {
  public e90() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.ZT(cluster, args, arguments);
  }

  public e90(int variant) {}
}
