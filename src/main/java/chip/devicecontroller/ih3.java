/*
 * Implements the cluster command function by passing the cluster, value and argument map unchanged
 * to ClusterReadMapping.s60, adding nothing before or after.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ih3
    implements InteractionInfo.ClusterCommandFunction {
  public ih3() {}

  // The int argument is unused.
  public ih3(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.s60(cluster, value, map);
  }
}
