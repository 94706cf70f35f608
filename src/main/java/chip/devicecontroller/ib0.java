/*
 * Implements the cluster command function by handing the cluster, value and argument map unchanged
 * to ClusterReadMapping.F50, adding no checks or conversion.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ib0
    implements InteractionInfo.ClusterCommandFunction {
  public ib0() {}

  // The int argument is unused.
  public ib0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.F50(cluster, value, map);
  }
}
