/*
 * Implements the cluster command function by passing the cluster, value and argument map as they
 * are to ClusterReadMapping.B50, with no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ie3
    implements InteractionInfo.ClusterCommandFunction {
  public ie3() {}

  // The int argument is unused.
  public ie3(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.B50(cluster, value, map);
  }
}
