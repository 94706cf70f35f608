/*
 * Implements the cluster command function by forwarding the cluster, value and argument map as
 * they are to ClusterReadMapping.zK, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class i81
    implements InteractionInfo.ClusterCommandFunction {
  public i81() {}

  // The int argument is unused.
  public i81(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.zK(cluster, value, map);
  }
}
