/*
 * Implements the cluster command function by forwarding the cluster, value and argument map
 * unchanged to ClusterReadMapping.Gu, adding nothing before or after.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class if0
    implements InteractionInfo.ClusterCommandFunction {
  public if0() {}

  // The int argument is unused.
  public if0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.Gu(cluster, value, map);
  }
}
