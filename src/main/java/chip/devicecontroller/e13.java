/*
 * Forwards command invocations unchanged to ClusterReadMapping.K30, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e13 implements InteractionInfo.ClusterCommandFunction {
  public e13() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.K30(cluster, args, arguments);
  }

  public e13(int variant) {}
}
