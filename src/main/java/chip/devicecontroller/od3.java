/*
 * Implements a cluster command by forwarding the cluster, callback and argument map, unchanged, to
 * ClusterReadMapping.bZ.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class od3 implements InteractionInfo.ClusterCommandFunction {
  public od3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    ClusterReadMapping.bZ(cluster, callback, arguments);
  }

  /**
   * The int argument is ignored.
   */
  public od3(int i) {}
}
