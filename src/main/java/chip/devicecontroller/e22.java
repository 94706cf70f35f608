/*
 * Forwards command invocations unchanged to ClusterReadMapping.Vg, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e22 implements InteractionInfo.ClusterCommandFunction {
  public e22() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.Vg(cluster, args, arguments);
  }

  public e22(int variant) {}
}
