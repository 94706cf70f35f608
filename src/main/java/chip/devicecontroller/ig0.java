/*
 * Implements the cluster command function by passing the cluster, value and argument map directly
 * to ClusterReadMapping.Yg, adding no checks or conversion.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ig0
    implements InteractionInfo.ClusterCommandFunction {
  public ig0() {}

  // The int argument is unused.
  public ig0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.Yg(cluster, value, map);
  }
}
