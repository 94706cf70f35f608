/*
 * Forwards command invocations unchanged to ClusterReadMapping.yT, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e51 implements InteractionInfo.ClusterCommandFunction {
  public e51() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.yT(cluster, args, arguments);
  }

  public e51(int variant) {}
}
