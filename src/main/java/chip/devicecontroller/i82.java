/*
 * Fulfils the cluster command function contract by handing the cluster, value and argument map
 * straight to ClusterReadMapping.BH with no checks.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class i82
    implements InteractionInfo.ClusterCommandFunction {
  public i82() {}

  // The int argument is unused.
  public i82(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.BH(cluster, value, map);
  }
}
