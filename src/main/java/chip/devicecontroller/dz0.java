/*
 * Forwards command invocations unchanged to ClusterReadMapping.uE, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dz0 implements InteractionInfo.ClusterCommandFunction {
  public dz0() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.uE(cluster, args, arguments);
  }

  public dz0(int variant) {}
}
