/*
 * Forwards command invocations unchanged to ClusterReadMapping.Jw, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e91 implements InteractionInfo.ClusterCommandFunction {
  public e91() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.Jw(cluster, args, arguments);
  }

  public e91(int variant) {}
}
