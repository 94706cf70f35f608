/*
 * Forwards command invocations unchanged to ClusterReadMapping.Qf, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e61 implements InteractionInfo.ClusterCommandFunction {
  public e61() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.Qf(cluster, args, arguments);
  }

  public e61(int variant) {}
}
