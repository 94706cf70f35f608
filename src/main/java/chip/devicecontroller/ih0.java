/*
 * Implements the cluster command function by forwarding the cluster, value and argument map as
 * they are to ClusterReadMapping.H30, with no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ih0
    implements InteractionInfo.ClusterCommandFunction {
  public ih0() {}

  // The int argument is unused.
  public ih0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.H30(cluster, value, map);
  }
}
