/*
 * Implements the cluster command function by passing the cluster, value and argument map unchanged
 * to ClusterReadMapping.Oh, adding no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class i72
    implements InteractionInfo.ClusterCommandFunction {
  public i72() {}

  // The int argument is unused.
  public i72(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.Oh(cluster, value, map);
  }
}
