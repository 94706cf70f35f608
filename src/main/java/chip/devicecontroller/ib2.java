/*
 * Implements the cluster command function by forwarding the cluster, value and argument map as
 * they are to ClusterReadMapping.q50, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ib2
    implements InteractionInfo.ClusterCommandFunction {
  public ib2() {}

  // The int argument is unused.
  public ib2(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.q50(cluster, value, map);
  }
}
