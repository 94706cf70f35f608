/*
 * Forwards command invocations unchanged to ClusterReadMapping.RV, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dx1 implements InteractionInfo.ClusterCommandFunction {
  public dx1() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.RV(cluster, args, arguments);
  }

  public dx1(int variant) {}
}
