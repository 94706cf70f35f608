/*
 * Forwards command invocations unchanged to ClusterReadMapping.A8, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e11 implements InteractionInfo.ClusterCommandFunction {
  public e11() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.A8(cluster, args, arguments);
  }

  public e11(int variant) {}
}
