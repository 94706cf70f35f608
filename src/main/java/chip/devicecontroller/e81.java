/*
 * Forwards command invocations unchanged to ClusterReadMapping.cW, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e81 implements InteractionInfo.ClusterCommandFunction {
  public e81() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.cW(cluster, args, arguments);
  }

  public e81(int variant) {}
}
