/*
 * Implements the cluster command function by forwarding the cluster, value and argument map
 * unchanged to ClusterReadMapping.fu, adding nothing before or after it.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ic2
    implements InteractionInfo.ClusterCommandFunction {
  public ic2() {}

  // The int argument is unused.
  public ic2(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.fu(cluster, value, map);
  }
}
