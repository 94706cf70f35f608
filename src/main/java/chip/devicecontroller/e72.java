/*
 * Forwards command invocations unchanged to ClusterReadMapping.wV, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e72 implements InteractionInfo.ClusterCommandFunction {
  public e72() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.wV(cluster, args, arguments);
  }

  public e72(int variant) {}
}
