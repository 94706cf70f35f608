/*
 * Implements the cluster command function by handing the cluster, value and argument map directly
 * to ClusterReadMapping.O50, with no checks or conversion of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ij0
    implements InteractionInfo.ClusterCommandFunction {
  public ij0() {}

  // The int argument is unused.
  public ij0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.O50(cluster, value, map);
  }
}
