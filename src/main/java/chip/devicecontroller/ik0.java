/*
 * Implements the cluster command function by forwarding the cluster, value and argument map
 * straight to ClusterReadMapping.vz, adding no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ik0
    implements InteractionInfo.ClusterCommandFunction {
  public ik0() {}

  // The int argument is unused.
  public ik0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.vz(cluster, value, map);
  }
}
