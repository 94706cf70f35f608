/*
 * Implements the cluster command function by handing the cluster, value and argument map unchanged
 * to ClusterReadMapping.iZ, adding no checks or conversion of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ie0
    implements InteractionInfo.ClusterCommandFunction {
  public ie0() {}

  // The int argument is unused.
  public ie0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.iZ(cluster, value, map);
  }
}
