/*
 * Forwards command invocations unchanged to ClusterReadMapping.ev, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e41 implements InteractionInfo.ClusterCommandFunction {
  public e41() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.ev(cluster, args, arguments);
  }

  public e41(int variant) {}
}
