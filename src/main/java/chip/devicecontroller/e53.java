/*
 * Forwards command invocations unchanged to ClusterReadMapping.Ob, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e53 implements InteractionInfo.ClusterCommandFunction {
  public e53() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.Ob(cluster, args, arguments);
  }

  public e53(int variant) {}
}
