/*
 * Forwards command invocations unchanged to ClusterReadMapping.A, passing on the cluster, args and
 * argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dv0 implements InteractionInfo.ClusterCommandFunction {
  public dv0() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.A(cluster, args, arguments);
  }

  public dv0(int variant) {}
}
