/*
 * Forwards command invocations unchanged to ClusterReadMapping.ao, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e33 implements InteractionInfo.ClusterCommandFunction {
  public e33() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.ao(cluster, args, arguments);
  }

  public e33(int variant) {}
}
