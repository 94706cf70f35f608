/*
 * Implements the cluster command function by forwarding the cluster, value and argument map
 * unchanged to ClusterReadMapping.hL, adding no logic before or after.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ij1
    implements InteractionInfo.ClusterCommandFunction {
  public ij1() {}

  // The int argument is unused.
  public ij1(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.hL(cluster, value, map);
  }
}
