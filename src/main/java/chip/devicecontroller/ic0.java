/*
 * Fulfils the cluster command function contract by passing the cluster, value and argument map
 * straight to ClusterReadMapping.Yv with no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ic0
    implements InteractionInfo.ClusterCommandFunction {
  public ic0() {}

  // The int argument is unused.
  public ic0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.Yv(cluster, value, map);
  }
}
