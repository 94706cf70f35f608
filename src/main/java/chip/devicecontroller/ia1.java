/*
 * Implements the cluster command function by forwarding the cluster, value and argument map
 * unchanged to ClusterReadMapping.Uz, with no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ia1
    implements InteractionInfo.ClusterCommandFunction {
  public ia1() {}

  // The int argument is unused.
  public ia1(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.Uz(cluster, value, map);
  }
}
