/*
 * Forwards command invocations unchanged to ClusterReadMapping.px, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e42 implements InteractionInfo.ClusterCommandFunction {
  public e42() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.px(cluster, args, arguments);
  }

  public e42(int variant) {}
}
