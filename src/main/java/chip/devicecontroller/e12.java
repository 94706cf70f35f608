/*
 * Forwards command invocations unchanged to ClusterReadMapping.FG, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e12 implements InteractionInfo.ClusterCommandFunction {
  public e12() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.FG(cluster, args, arguments);
  }

  public e12(int variant) {}
}
