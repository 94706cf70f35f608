/*
 * Implements the cluster command function by passing the cluster, value and argument map unchanged
 * to ClusterReadMapping.z8, adding nothing before or after.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class i91
    implements InteractionInfo.ClusterCommandFunction {
  public i91() {}

  // The int argument is unused.
  public i91(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.z8(cluster, value, map);
  }
}
