/*
 * Forwards command invocations unchanged to ClusterReadMapping.z9, passing on the cluster, args
 * and argument map.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class e23 implements InteractionInfo.ClusterCommandFunction {
  public e23() {}

  /**
   * Keeps no state; exceptions from the delegate reach the caller.
   */
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object args, Map arguments) {
    ClusterReadMapping.z9(cluster, args, arguments);
  }

  public e23(int variant) {}
}
