/*
 * Forwards command invocations unchanged to ClusterReadMapping.q0, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e71 implements InteractionInfo.ClusterCommandFunction {
  public e71() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.q0(cluster, args, arguments);
  }

  public e71(int variant) {}
}
