/*
 * Forwards command invocations unchanged to ClusterReadMapping.aY, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dz2 implements InteractionInfo.ClusterCommandFunction {
  public dz2() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.aY(cluster, args, arguments);
  }

  public dz2(int variant) {}
}
