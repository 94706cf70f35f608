/*
 * Forwards command invocations unchanged to ClusterReadMapping.OH, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e34 implements InteractionInfo.ClusterCommandFunction {
  public e34() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.OH(cluster, args, arguments);
  }

  public e34(int variant) {}
}
