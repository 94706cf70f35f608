/*
 * Forwards command invocations unchanged to ClusterReadMapping.ZN, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e52 implements InteractionInfo.ClusterCommandFunction {
  public e52() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.ZN(cluster, args, arguments);
  }

  public e52(int variant) {}
}
